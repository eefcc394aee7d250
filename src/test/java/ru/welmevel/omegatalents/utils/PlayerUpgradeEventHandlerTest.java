/*
 * Checks the mod's Forge event handlers by moving players through logout and login, respawn after
 * death and respawn on leaving the End. It also posts heal and critical-hit events directly.
 * Upgrades and the max health they give must survive every move, and heals must be scaled by the
 * regeneration that the upgrades raise. A crit must be forced only for a player with critical
 * chance who is on the ground and fully charged.
 */
package ru.welmevel.omegatalents.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Host;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.Test;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.registries.OTAttributeRegistry;

class PlayerUpgradeEventHandlerTest {
    private final Host host = Host.start(OmegaTalents.class);

    @Test
    void upgradesComeBackAfterLoginDeathAndLeavingTheEnd() {
        ServerPlayer player = host.join("Returning", 100);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.HEALTH);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.HEALTH);
        PlayerList players = host.server.m_6846_();
        players.logout(player);
        // A new ServerPlayer for the same name, with a client attached, must get the saved
        // upgrades back.
        ServerPlayer back = players.login("Returning", true);
        // 21.0 is the base max health of 20 plus 1.0 from the two HEALTH levels.
        assertEquals(21.0D, back.m_21133_(Attributes.f_22276_));

        // false is the respawn after death; the true on the next respawn is the one after leaving
        // the End.
        ServerPlayer respawned = players.respawn(back, false);
        assertEquals(2, PlayerUpgradeData.getUpgradeLevel(respawned, UpgradeType.HEALTH));
        assertEquals(21.0D, respawned.m_21133_(Attributes.f_22276_));

        ServerPlayer leftTheEnd = players.respawn(respawned, true);
        assertEquals(2, PlayerUpgradeData.getUpgradeLevel(leftTheEnd, UpgradeType.HEALTH));
        assertEquals(21.0D, leftTheEnd.m_21133_(Attributes.f_22276_));
    }

    @Test
    void healIsScaledByRegeneration() {
        ServerPlayer player = host.join("Healer", 100);
        LivingHealEvent plain = new LivingHealEvent(player, 2.0F);
        MinecraftForge.EVENT_BUS.post(plain);
        // With no REGENERATION level the heal stays at 2.0.
        assertEquals(2.0F, plain.getAmount());

        PlayerUpgradeData.upgradeSkill(player, UpgradeType.REGENERATION);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.REGENERATION);
        LivingHealEvent scaled = new LivingHealEvent(player, 2.0F);
        MinecraftForge.EVENT_BUS.post(scaled);
        // Two REGENERATION levels give a factor of 1.24, so 2.0 becomes 2.48.
        assertEquals(2.0F * 1.24F, scaled.getAmount(), 1e-5F);
    }

    private static CriticalHitEvent hit(ServerPlayer player) {
        CriticalHitEvent event = new CriticalHitEvent(player, 1.0F);
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void critIsForcedOnlyWithChanceOnTheGroundAndCharged() {
        ServerPlayer player = host.join("Critter", 0);
        // At 0.0 critical chance the result is left at DEFAULT, and the game decides.
        assertEquals(Event.Result.DEFAULT, hit(player).getResult());

        player.m_21051_(OTAttributeRegistry.CRITICAL_CHANCE.get())
                .m_22125_(new AttributeModifier(UUID.randomUUID(), "luck", 100.0D, AttributeModifier.Operation.ADDITION));
        // With a chance of 100 the crit is forced here, with a damage modifier of 1.33.
        CriticalHitEvent forced = hit(player);
        assertEquals(Event.Result.ALLOW, forced.getResult());
        assertEquals(1.33F, forced.getDamageModifier());

        // 4 ticks since the swing does not count as charged; 100 does, and then leaving the ground
        // alone stops the crit.
        player.ticksSinceSwing = 4;
        assertEquals(Event.Result.DEFAULT, hit(player).getResult());
        player.ticksSinceSwing = 100;
        player.onGround = false;
        assertEquals(Event.Result.DEFAULT, hit(player).getResult());
    }
}
