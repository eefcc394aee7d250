/*
 * Sets up one Forge SimpleChannel, named by the mod id with path main, and registers the six
 * message types it carries. It also wraps the channel's two sends: one to the server and one to a
 * single given player. register() must run before either send, so that each message class has its
 * id and codec. Ids come from the order of the registerMessage calls, so client and server must
 * run the same register() for an id on the wire to mean the same packet on both sides.
 */
package ru.welmevel.omegatalents.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import ru.welmevel.omegatalents.OmegaTalents;

/**
 * The mod's packet channel, omegatalents:main, carrying the six packets between client and server.
 */
public class PacketHandler {
    /**
     * The same string is sent as this side's version and compared by both acceptance checks, so a
     * peer reporting any other version fails the check.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(OmegaTalents.MODID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void register() {
        int id = 0;
        // id++ hands out 0 to 4 across these five lines, and the last line takes 5 without
        // incrementing; inserting a line in between renumbers every message after it.
        INSTANCE.registerMessage(id++, UpgradePacket.class, UpgradePacket::encode, UpgradePacket::decode, UpgradePacket::handle);
        INSTANCE.registerMessage(id++, SyncUpgradeDataPacket.class, SyncUpgradeDataPacket::encode, SyncUpgradeDataPacket::decode, SyncUpgradeDataPacket::handle);
        INSTANCE.registerMessage(id++, RequestPlayerDataPacket.class, RequestPlayerDataPacket::encode, RequestPlayerDataPacket::decode, RequestPlayerDataPacket::handle);
        // This packet alone encodes with toBytes and decodes through its constructor, which takes
        // the buffer.
        INSTANCE.registerMessage(id++, SyncOtherPlayerDataPacket.class, SyncOtherPlayerDataPacket::toBytes, SyncOtherPlayerDataPacket::new, SyncOtherPlayerDataPacket::handle);
        INSTANCE.registerMessage(id++, RequestDamagePacket.class, RequestDamagePacket::encode, RequestDamagePacket::decode, RequestDamagePacket::handle);
        INSTANCE.registerMessage(id, ResponseDamagePacket.class, ResponseDamagePacket::encode, ResponseDamagePacket::decode, ResponseDamagePacket::handle);
    }

    public static <MSG> void sendToServer(MSG message) {
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // The PLAYER target sends the message over that one player's connection only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
