/*
 * Carries one double from the server to the client and stores it in ClientData.lastDamage on the
 * client, replacing the starting 1.0.
 */
package ru.welmevel.omegatalents.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegatalents.client.ClientData;
import ru.justagod.cutter.invoke.Invoke;

public class ResponseDamagePacket {
    private final double damage;

    public ResponseDamagePacket(double damage) {
        this.damage = damage;
    }

    public static void encode(ResponseDamagePacket msg, FriendlyByteBuf buf) {
        buf.writeDouble(msg.damage);
    }

    public static ResponseDamagePacket decode(FriendlyByteBuf buf) {
        return new ResponseDamagePacket(buf.readDouble());
    }

    public static void handle(ResponseDamagePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The assignment is queued with enqueueWork, so the static field is written on the game
        // thread rather than the network thread.
        ctx.get().enqueueWork(() -> Invoke.client(() -> ClientData.lastDamage = msg.damage));
        ctx.get().setPacketHandled(true);
    }
}
