/*
 * A payload-free request from a client. On the server, handle reads the sender's
 * Attributes.f_22281_ value through m_21133_ and sends it back in a ResponseDamagePacket.
 */
package ru.welmevel.omegatalents.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

import ru.justagod.cutter.invoke.Invoke;

public class RequestDamagePacket {
    /**
     * Nothing is written or read, so the packet carries only its type, and decode returns a new
     * empty instance.
     */
    public static void encode(RequestDamagePacket msg, FriendlyByteBuf buf) {
    }

    public static RequestDamagePacket decode(FriendlyByteBuf buf) {
        return new RequestDamagePacket();
    }

    public static void handle(RequestDamagePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                double damage = player.m_21133_(Attributes.f_22281_);
                PacketHandler.sendToPlayer(new ResponseDamagePacket(damage), player);
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
