/*
 * Server-side Forge handlers that keep upgrade modifiers on players and put the two custom
 * attributes into effect. Login and respawn rebuild each modifier from the stored levels, and
 * clone first copies the stored levels onto the new entity. Heal events scale healing by the
 * regeneration attribute, and critical-hit events can force a critical hit based on the
 * critical-chance attribute. The methods are non-static, so an instance has to be registered on
 * the event bus.
 */
package ru.welmevel.omegatalents.utils;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import pro.komaru.tridot.util.math.ArcRandom;

import ru.welmevel.omegatalents.registries.OTAttributeRegistry;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@GradleSideOnly(GradleSide.SERVER)
public class PlayerUpgradeEventHandler {

    private static final ArcRandom RANDOM = new ArcRandom();

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        applyAllUpgrades(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        applyAllUpgrades(event.getEntity());
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Every clone needs the copy, after a death and on leaving the End; the upgrades are then
        // reapplied by the respawn handler.
        CompoundTag oldData = event.getOriginal().getPersistentData();
        CompoundTag newData = event.getEntity().getPersistentData();

        // Runs only when the old entity has stored upgrades; otherwise the new entity gets no
        // upgrade compound here.
        if (oldData.m_128441_(PlayerUpgradeData.NBT_KEY)) {
            newData.m_128365_(PlayerUpgradeData.NBT_KEY, oldData.m_128469_(PlayerUpgradeData.NBT_KEY).m_6426_());
        }
    }
    /**
     * Multiplies the heal amount by the regeneration attribute's value. REGENERATION at level 2
     * (MULTIPLY_BASE 0.12) gives 1.0 × (1 + 0.24) = 1.24, so 2.0 healing becomes 2.48. At the
     * default 1.0 nothing changes, and entities without the attribute are skipped.
     */
    @SubscribeEvent
    public void onHeal(LivingHealEvent event) {
        LivingEntity entity = event.getEntity();
        if (entity.m_9236_().f_46443_) return;
        AttributeInstance attr = entity.m_21051_(OTAttributeRegistry.REGENERATION.get());
        if (attr == null) return;
        double multiplier = attr.m_22135_();

        if (multiplier != 1.0D) {
            event.setAmount((float) (event.getAmount() * multiplier));
        }
    }

    /**
     * The attribute is a percentage, so it is divided by 100: CRIT_CHANCE at level 3 gives 12,
     * which becomes 0.12. When both player checks pass and the roll succeeds, the hit is forced
     * critical with a damage multiplier of 1.33; otherwise the event's default result stands.
     */
    @SubscribeEvent
    public void onCriticalHit(CriticalHitEvent event) {
        if (event.getEntity() != null) {
            Player player = event.getEntity();
            double critChance = player.m_21133_(OTAttributeRegistry.CRITICAL_CHANCE.get()) / 100;
            if (player.m_20096_() && player.m_36403_(0.5f) > 0.9f && RANDOM.chance(critChance)) {
                event.setResult(Event.Result.ALLOW);
                event.setDamageModifier(1.33f);
            }
        }
    }

    /**
     * Types at level 0 are skipped, so they get no modifier.
     */
    private void applyAllUpgrades(Player player) {
        for (UpgradeType type : UpgradeType.values()) {
            int level = PlayerUpgradeData.getUpgradeLevel(player, type);
            if (level > 0) {
                applyUpgrade(player, type, level);
            }
        }
    }

    private void applyUpgrade(Player player, UpgradeType upgradeType, int level) {
        AttributeMap attributes = player.m_21204_();
        Attribute attribute = upgradeType.getAttribute();
        UUID modifierId = upgradeType.getModifierId();

        // Unlike PlayerUpgradeData, a missing modifier id here means no modifier at all rather
        // than a random id.
        if (attribute == null || modifierId == null) return;

        AttributeInstance instance = attributes.m_22146_(attribute);
        if (instance == null) return;

        // Removing the modifier first means reapplying it on every login or respawn does not stack
        // copies.
        instance.m_22120_(modifierId);

        double value = level * upgradeType.getValuePerLevel();
        instance.m_22125_(new AttributeModifier(
                modifierId,
                upgradeType.getDisplayName() + " Upgrade",
                value,
                upgradeType.getOperation()
        ));

        // Sends the full level map once for each applied type, so a player with three upgraded
        // types gets three packets. The cast requires a ServerPlayer.
        PlayerUpgradeData.syncDataToClient((ServerPlayer) player);
    }
}
