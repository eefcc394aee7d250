/*
 * Carries one player's UUID and upgrade map from the server to the client, where handle stores it
 * in ClientPlayerDataManager under that UUID. It uses a buffer constructor and instance toBytes
 * and handle methods instead of static encode and decode.
 */
package ru.welmevel.omegatalents.network;

import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegatalents.client.ClientPlayerDataManager;
import ru.justagod.cutter.invoke.Invoke;

public class SyncOtherPlayerDataPacket {
    private final UUID targetPlayerUUID;
    private final Map<String, Integer> data;

    public SyncOtherPlayerDataPacket(UUID targetPlayerUUID, Map<String, Integer> data) {
        this.targetPlayerUUID = targetPlayerUUID;
        this.data = data;
    }

    public SyncOtherPlayerDataPacket(FriendlyByteBuf buf) {
        this.targetPlayerUUID = buf.m_130259_();
        // The reads must mirror toBytes: the UUID comes first, then the map, whose keys are
        // written with m_130070_ and read with m_130277_, and whose values are written with
        // m_130130_ and read with m_130242_.
        this.data = buf.m_236847_(FriendlyByteBuf::m_130277_, FriendlyByteBuf::m_130242_);
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(targetPlayerUUID);
        buf.m_236831_(data, FriendlyByteBuf::m_130070_, FriendlyByteBuf::m_130130_);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.client(() ->
                ClientPlayerDataManager.updatePlayerData(targetPlayerUUID, data)
        ));
        ctx.get().setPacketHandled(true);
    }

}
