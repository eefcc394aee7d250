/*
 * Asks the server for one player's upgrade levels and answers the asker with a
 * SyncOtherPlayerDataPacket. The wire form is a boolean flag, followed by a UUID only when the
 * flag is true; a null target stands for the sender. On the server the handler resolves the target
 * through the sender's server, turns the UpgradeType keys into their string ids, and replies only
 * to the sender.
 */
package ru.welmevel.omegatalents.network;

import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegatalents.utils.PlayerUpgradeData;

public class RequestPlayerDataPacket {
    private final UUID targetPlayerUUID;

    public RequestPlayerDataPacket() {
        this.targetPlayerUUID = null;
    }

    public RequestPlayerDataPacket(UUID targetPlayerUUID) {
        this.targetPlayerUUID = targetPlayerUUID;
    }

    public static RequestPlayerDataPacket decode(FriendlyByteBuf buf) {
        boolean hasUUID = buf.readBoolean();
        if (hasUUID) {
            return new RequestPlayerDataPacket(buf.m_130259_());
        }
        return new RequestPlayerDataPacket();
    }

    /**
     * The order must match decode: a request for a UUID writes true and then the UUID, while the
     * no-argument form writes false alone.
     */
    public static void encode(RequestPlayerDataPacket msg, FriendlyByteBuf buf) {
        boolean hasUUID = msg.targetPlayerUUID != null;
        buf.writeBoolean(hasUUID);
        if (hasUUID) {
            buf.m_130077_(msg.targetPlayerUUID);
        }
    }

    public static void handle(RequestPlayerDataPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null || sender.m_20194_() == null) return;

            ServerPlayer targetPlayer;
            if (msg.targetPlayerUUID != null) {
                // If m_11259_ yields null for the UUID, no reply is sent at all.
                targetPlayer = sender.m_20194_().m_6846_().m_11259_(msg.targetPlayerUUID);
            } else {
                targetPlayer = sender;
            }

            if (targetPlayer != null) {
                Map<String, Integer> data = PlayerUpgradeData.getAllUpgradesEnum(targetPlayer)
                        .entrySet()
                        .stream()
                        .collect(Collectors.toMap(
                                e -> e.getKey().getId(),
                                Map.Entry::getValue
                        ));
                // The reply UUID echoes the requested one, so ClientPlayerDataManager caches under
                // the key it asked for; with no target it falls back to the sender's m_20148_.
                UUID replyUUID = msg.targetPlayerUUID != null ? msg.targetPlayerUUID : sender.m_20148_();
                PacketHandler.sendToPlayer(
                        new SyncOtherPlayerDataPacket(replyUUID, data),
                        sender
                );
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
