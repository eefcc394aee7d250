// Stand-in for Minecraft 1.20.1's PlayerList: who is online, their saved data, login, logout and respawn.
package net.minecraft.server.players;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final Map<UUID, ServerPlayer> players = new LinkedHashMap<>();
    private final Map<UUID, CompoundTag> saves = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** getPlayer */
    public ServerPlayer m_11259_(UUID uuid) { return players.get(uuid); }

    public List<ServerPlayer> getPlayers() { return new ArrayList<>(players.values()); }

    /** A player logs in with an offline-mode UUID and its saved data; withClient connects this machine's client as it. */
    public ServerPlayer login(String name, boolean withClient) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(server, uuid, name);
        if (saves.containsKey(uuid)) player.loadPersistentData(saves.get(uuid));
        players.put(uuid, player);
        if (withClient) Minecraft.m_91087_().connect(player);
        System.out.println(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        // No PlayerLoggedOutEvent is posted here, unlike Forge.
        players.remove(player.m_20148_());
        saves.put(player.m_20148_(), player.getPersistentData().m_6426_());
        if (player.client() != null) Minecraft.m_91087_().disconnect();
        System.out.println(player.m_7755_().getString() + " left the game");
    }

    /** A new player entity takes the old one's place: after a death, or keepEverything when leaving the End. */
    public ServerPlayer respawn(ServerPlayer old, boolean keepEverything) {
        // The new player's persistent data starts empty, unlike Forge, which copies the
        // PlayerPersisted entry from the old player.
        ServerPlayer player = new ServerPlayer(server, old.m_20148_(), old.m_7755_().getString());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepEverything));
        players.put(player.m_20148_(), player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }
}
