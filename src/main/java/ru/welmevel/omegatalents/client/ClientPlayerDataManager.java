/*
 * Caches players' upgrade maps on the client, keyed by player UUID, and asks the server for a
 * missing entry with a RequestPlayerDataPacket. Replies arrive as SyncOtherPlayerDataPacket and go
 * through updatePlayerData. After that, getPlayerTotalLevel sums the cached levels; until then it
 * returns 0.
 */
package ru.welmevel.omegatalents.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ru.welmevel.omegatalents.network.PacketHandler;
import ru.welmevel.omegatalents.network.RequestPlayerDataPacket;

public class ClientPlayerDataManager {
    private static final Map<UUID, Map<String, Integer>> playerDataCache = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> requestedPlayers = new ConcurrentHashMap<>();

    public static void updatePlayerData(UUID playerUUID, Map<String, Integer> data) {
        playerDataCache.put(playerUUID, data);
    }

    public static int getPlayerTotalLevel(UUID playerUUID) {
        Map<String, Integer> data = playerDataCache.get(playerUUID);
        if (data != null) {
            return data.values().stream().mapToInt(Integer::intValue).sum();
        }

        requestPlayerData(playerUUID);
        return 0;
    }

    private static void requestPlayerData(UUID playerUUID) {
        long now = System.currentTimeMillis();
        // Requests for one UUID are throttled to one per 5000 ms: after a send at 9000, a call at
        // 12000 sends nothing (3000 elapsed), while one at 14001 sends again (5001 elapsed).
        if (!requestedPlayers.containsKey(playerUUID) ||
                now - requestedPlayers.get(playerUUID) > 5000) {

            requestedPlayers.put(playerUUID, now);
            PacketHandler.sendToServer(new RequestPlayerDataPacket(playerUUID));
        }
    }
}
