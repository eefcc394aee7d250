// Stand-in for Minecraft 1.20.1's ServerPlayer: the server's player, who prints the system messages sent to it and is restored into a respawned entity.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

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

    /** restoreFrom: of the old player's persistent data, Forge copies only "PlayerPersisted", then posts the clone event. */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(this, old, !keepEverything));
    }

    /** The client's player when this player's client is connected, else null. */
    public LocalPlayer client() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player != null && player.m_20148_().equals(m_20148_()) ? player : null;
    }
}
