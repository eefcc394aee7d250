// Stand-in for Minecraft 1.20.1's ServerPlayer: the server's player, who prints the system messages sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<String> messages = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, UUID uuid, String name) {
        super(server.level, uuid, name);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[" + m_7755_().getString() + " is told] " + message.getString());
    }

    /** The client's player when this player's client is connected, else null. */
    public LocalPlayer client() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && player.m_20148_().equals(m_20148_()) ? player : null;
    }
}
