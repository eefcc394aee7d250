// Stand-in for Minecraft 1.20.1's EntityArgument: a player selector (@a, @s or a name) resolved on the source's server.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    /** players */
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    @Override
    public String parse(String token) throws CommandSyntaxException {
        // Only @a, @s and plain names parse here; the game also takes @p, @r, @e and UUIDs.
        if (token.equals("@a") || token.equals("@s") || token.matches("\\w{1,16}")) return token;
        throw new CommandSyntaxException("Invalid name or UUID: " + token);
    }

    /** getPlayers: throws when the selector matches no player */
    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.server.m_6846_().getPlayers();
        List<ServerPlayer> players = switch (selector) {
            case "@a" -> online;
            case "@s" -> source.entity instanceof ServerPlayer self ? List.of(self) : List.of();
            default -> online.stream().filter(p -> p.m_7755_().getString().equals(selector)).toList();
        };
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
