/*
 * Tests how PlayerUpgradeData prices and sells upgrades in XP points, bought either by clicking
 * the screen or by a direct upgradeSkill call. totalXp turns a player's levels and bar progress
 * into points, so each purchase can be checked as an exact difference. Further tests cover the
 * cost per target level, partial progress, too little XP, the maximum level, the server's damage
 * shown on the screen, a second player on the same client, and how often another player's total is
 * asked of the server.
 */
package ru.welmevel.omegatalents.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import ru.welmevel.omegatalents.OmegaTalents;

class PlayerUpgradeDataTest {
    private final Host host = Host.start(OmegaTalents.class);

    /** Opens the screen with O and clicks the first upgrade button, DAMAGE. */
    private void clickFirstUpgrade() {
        host.client.pressKey(GLFW.GLFW_KEY_O);
        // (170, 120) is LEFT + 60, TOP + 70 of the centred panel; the tick lets the server handle
        // the click's packet and sync the client.
        host.client.f_91080_.m_6375_(170, 120, 0);
        host.tick();
    }

    private static int totalXp(Player player) {
        // Full levels give the points summed below them, and the bar adds its fraction of the
        // current level's need, rounded; for example, 3 levels and 0.5 of 13 give 27 + 7 = 34.
        return PlayerUpgradeData.getXpFromLevels(player.f_36078_) + Math.round(player.f_36080_ * player.m_36323_());
    }

    @Test
    void clickOnTheScreenBuysAnUpgrade() {
        ServerPlayer player = host.join("Buyer", 30);
        clickFirstUpgrade();
        LocalPlayer client = host.client.f_91074_;
        assertEquals(1, PlayerUpgradeData.getUpgradeLevel(player, UpgradeType.DAMAGE));
        assertEquals(1, PlayerUpgradeData.getUpgradeLevel(client, UpgradeType.DAMAGE));
        // The first DAMAGE level costs 55 points, as costRisesWithTheTargetLevelInTheGamesXp
        // checks.
        assertEquals(PlayerUpgradeData.getXpFromLevels(30) - 55, totalXp(player));
        assertEquals(totalXp(player), totalXp(client));
        // One DAMAGE level scales the base attack damage of 1.0 by 1.015.
        assertEquals(1.0D * 1.015D, player.m_21133_(Attributes.f_22281_), 1e-9);
        assertEquals(1.015D, client.m_21133_(Attributes.f_22281_), 1e-9);
    }

    @Test
    void theNextPlayerOnTheClientSeesAndBuysFromTheirOwnLevels() {
        ServerPlayer first = host.join("Leaver", 30);
        clickFirstUpgrade();
        host.server.m_6846_().logout(first);
        // 6 levels are 7 + 9 + 11 + 13 + 15 + 17 = 72 points, enough for the 55-point first level.
        ServerPlayer next = host.join("Newcomer", 6);
        host.client.pressKey(GLFW.GLFW_KEY_O);
        // The tooltip shows 0/5, the newcomer's own level, not the 1 the leaver bought.
        assertTrue(host.client.render(170, 120).texts.contains("Уровень: 0/5"));
        clickFirstUpgrade();
        assertEquals(1, PlayerUpgradeData.getUpgradeLevel(next, UpgradeType.DAMAGE));
    }

    @Test
    void withoutEnoughXpNothingIsBought() {
        // 4 levels are 7 + 9 + 11 + 13 = 40 points, short of 55, so neither the click nor the
        // direct call below buys anything.
        ServerPlayer player = host.join("Poor", 4);
        clickFirstUpgrade();
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.DAMAGE);
        assertEquals(0, PlayerUpgradeData.getUpgradeLevel(player, UpgradeType.DAMAGE));
        assertEquals(4, player.f_36078_);
        assertEquals(1.0D, player.m_21133_(Attributes.f_22281_));
    }

    @Test
    void atTheMaximumLevelNothingMoreIsBought() {
        ServerPlayer player = host.join("Maxed", 100);
        // The third call finds REGENERATION at its maximum of 2 and takes nothing; the two
        // purchases cost 91 and 280 points.
        for (int i = 0; i < 3; i++) PlayerUpgradeData.upgradeSkill(player, UpgradeType.REGENERATION);
        assertEquals(2, PlayerUpgradeData.getUpgradeLevel(player, UpgradeType.REGENERATION));
        assertEquals(PlayerUpgradeData.getXpFromLevels(100) - 91 - 280, totalXp(player));
        assertFalse(PlayerUpgradeData.canUpgrade(player, UpgradeType.REGENERATION));
    }

    @Test
    void costRisesWithTheTargetLevelInTheGamesXp() {
        assertEquals(55, PlayerUpgradeData.getRequiredXpCost(UpgradeType.DAMAGE, 1));
        assertEquals(216, PlayerUpgradeData.getRequiredXpCost(UpgradeType.HEALTH, 3));
        // Each level's points are the sum of the game's XP needs below it, across the 16/17 and 31/32 bounds.
        ServerPlayer player = new ServerPlayer(host.server, UUID.randomUUID(), "Counter");
        int points = 0;
        // points holds the sum of the needs of all levels below level (7 at level 1, 16 at level
        // 2) before level's own need is added.
        for (int level = 0; level <= 40; level++) {
            assertEquals(points, PlayerUpgradeData.getXpFromLevels(level), "level " + level);
            player.f_36078_ = level;
            points += player.m_36323_();
        }
    }

    @Test
    void partialLevelProgressCounts() {
        ServerPlayer player = new ServerPlayer(host.server, UUID.randomUUID(), "Partial");
        // 3 levels are 27 points, not enough for HEALTH's first level; 0.97 of level 3's 13-point
        // bar adds about 12.6 and makes it enough.
        player.f_36078_ = 3;
        assertFalse(PlayerUpgradeData.canUpgrade(player, UpgradeType.HEALTH));
        player.f_36080_ = 0.97F;
        assertTrue(PlayerUpgradeData.canUpgrade(player, UpgradeType.HEALTH));
    }

    @Test
    void damageLineShowsTheServersValueOnceTheScreenOpens() {
        ServerPlayer player = host.join("Fighter", 0);
        player.m_21051_(Attributes.f_22281_).m_22125_(new AttributeModifier(UUID.randomUUID(), "sword", 4.5D, AttributeModifier.Operation.ADDITION));
        host.client.pressKey(GLFW.GLFW_KEY_O);
        List<String> texts = host.client.render(0, 0).texts;
        // The value follows its label in the drawn texts: the 1.0 base plus the server-only 4.5
        // modifier gives 5.5.
        assertEquals("5.5", texts.get(texts.indexOf("Урон") + 1));
    }

    @Test
    void anotherPlayersTotalIsAskedOfTheServerAtMostOnceIn5Seconds() {
        host.join("Watcher", 0);
        PlayerList players = host.server.m_6846_();
        // Other logs in with no client attached, so only the server knows these levels.
        ServerPlayer other = players.login("Other", false);
        PlayerUpgradeData.setUpgradeLevel(other, UpgradeType.HEALTH, 2);
        PlayerUpgradeData.setUpgradeLevel(other, UpgradeType.SPEED, 1);
        Level clientLevel = host.client.f_91074_.m_9236_();
        Player seen = new LocalPlayer(clientLevel, other.m_20148_(), "Other");
        // The first call has no answer yet and gives 0 while asking the server; the reply makes
        // the next call give 2 + 1 = 3.
        assertEquals(0, PlayerUpgradeData.getTotalLevel(seen));
        assertEquals(3, PlayerUpgradeData.getTotalLevel(seen));

        ServerPlayer away = players.login("Away", false);
        PlayerUpgradeData.setUpgradeLevel(away, UpgradeType.HEALTH, 1);
        // Away is logged out when the next line asks, so that request brings back no total of 1.
        players.logout(away);
        Player seenAway = new LocalPlayer(clientLevel, away.m_20148_(), "Away");
        assertEquals(0, PlayerUpgradeData.getTotalLevel(seenAway));
        players.login("Away", false);
        // Had this call asked again, the answer would be cached and the next call would give 1.
        assertEquals(0, PlayerUpgradeData.getTotalLevel(seenAway));
        assertEquals(0, PlayerUpgradeData.getTotalLevel(seenAway));
    }
}
