/*
 * Sends an upgrade map from the server to the client, where ClientUpgradeDataHandler replaces its
 * whole cache with it. The wire form is an int count followed by that many pairs of string key and
 * int level. decode rebuilds a HashMap from those pairs.
 */
package ru.welmevel.omegatalents.network;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegatalents.client.ClientUpgradeDataHandler;
import ru.justagod.cutter.invoke.Invoke;

public class SyncUpgradeDataPacket {
    // Пакет для передачи данных прокачки с сервера на клиент
    private final Map<String, Integer> upgradeData;

    public SyncUpgradeDataPacket(Map<String, Integer> upgradeData) {
        this.upgradeData = upgradeData;
    }

    // Сериализация
    public static void encode(SyncUpgradeDataPacket msg, FriendlyByteBuf buf) {
        // The count comes first so decode knows how many pairs to read: a two-entry map writes 2
        // followed by two key and level pairs, and an empty map writes just 0.
        buf.writeInt(msg.upgradeData.size());
        for (Map.Entry<String, Integer> entry : msg.upgradeData.entrySet()) {
            buf.m_130070_(entry.getKey());
            buf.writeInt(entry.getValue());
        }
    }

    // Десериализация
    public static SyncUpgradeDataPacket decode(FriendlyByteBuf buf) {
        Map<String, Integer> data = new HashMap<>();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            String key = buf.m_130277_();
            int value = buf.readInt();
            // A repeated key overwrites the earlier level, so the map can end up with fewer
            // entries than size.
            data.put(key, value);
        }
        return new SyncUpgradeDataPacket(data);
    }

    public static void handle(SyncUpgradeDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.client(
                () -> ClientUpgradeDataHandler.updateClientData(msg.upgradeData)
        ));
        ctx.get().setPacketHandled(true);
    }
}
