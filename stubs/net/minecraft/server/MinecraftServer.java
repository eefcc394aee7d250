// Stand-in for Minecraft 1.20.1's MinecraftServer: its level, players, commands and the tick that syncs clients.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    public final Level level = new Level(false, this);
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final PlayerList playerList = new PlayerList(this);

    /** getPlayerList */
    public PlayerList m_6846_() { return playerList; }

    /** Runs a command as typed, with or without its slash; an unknown, refused or malformed one throws. */
    public int runCommand(CommandSourceStack source, String command) throws CommandSyntaxException {
        return commands.execute(command.startsWith("/") ? command.substring(1) : command, source);
    }

    /** Sends each connected player's XP and changed attributes to its client, as the game's tick does. */
    public void tick() {
        for (ServerPlayer player : playerList.getPlayers()) {
            LocalPlayer client = player.client();
            if (client == null) continue;
            client.f_36078_ = player.f_36078_;
            client.f_36080_ = player.f_36080_;
            for (AttributeInstance instance : player.m_21204_().m_22145_()) {
                client.m_21051_(instance.getAttribute()).replaceFrom(instance);
            }
            player.m_21204_().m_22145_().clear();
        }
    }
}
