/*
 * A client request to raise one upgrade, with the UpgradeType sent as its string id. On the
 * server, handle calls PlayerUpgradeData.upgradeSkill for the sender. For DAMAGE and CRIT_CHANCE
 * it then takes the matching attribute instance, Attributes.f_22281_ or the mod's CRITICAL_CHANCE,
 * and adds it to the collection returned by m_21204_().m_22145_(). Other types stop after
 * upgradeSkill.
 */
package ru.welmevel.omegatalents.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.NetworkEvent;

import ru.welmevel.omegatalents.registries.OTAttributeRegistry;
import ru.welmevel.omegatalents.utils.PlayerUpgradeData;
import ru.welmevel.omegatalents.utils.UpgradeType;
import ru.justagod.cutter.invoke.Invoke;

public class UpgradePacket {
    private final UpgradeType upgradeType;

    public UpgradePacket(UpgradeType upgradeType) {
        this.upgradeType = upgradeType;
    }

    public static void encode(UpgradePacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.upgradeType.getId());
    }

    public static UpgradePacket decode(FriendlyByteBuf buf) {
        // The string is mapped back with UpgradeType.byId, so encode and decode rely on getId and
        // byId agreeing.
        return new UpgradePacket(UpgradeType.byId(buf.m_130277_()));
    }

    public static void handle(UpgradePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> Invoke.server(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            PlayerUpgradeData.upgradeSkill(player, msg.upgradeType);

            AttributeInstance instance = switch (msg.upgradeType) {
                case DAMAGE       -> player.m_21051_(Attributes.f_22281_);
                case CRIT_CHANCE  -> player.m_21051_(OTAttributeRegistry.CRITICAL_CHANCE.get());
                default           -> null;
            };
            // The default branch yields null, so upgrade types other than DAMAGE and CRIT_CHANCE
            // add nothing here.
            if (instance != null) {
                player.m_21204_().m_22145_().add(instance);
            }
        }));
        ctx.get().setPacketHandled(true);
    }

}
