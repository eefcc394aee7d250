/*
 * Runs /resetskills through the server's command dispatcher. An operator resets a player's two
 * bought upgrades, and the test then checks the totals on server and client, attack damage and
 * client max health back at their bases, and the message each side receives. A source at
 * permission level 0 and a name that matches no player are both refused with
 * CommandSyntaxException, leaving upgrades and messages unchanged.
 */
package ru.welmevel.omegatalents.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.Host;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.utils.PlayerUpgradeData;
import ru.welmevel.omegatalents.utils.UpgradeType;

class ResetSkillsCommandTest {
    private final Host host = Host.start(OmegaTalents.class);
    /**
     * Permission level 2 with no entity behind it; the messages this source receives are collected
     * in its messages list.
     */
    private final CommandSourceStack operator = new CommandSourceStack(2, host.server, null);

    @Test
    void operatorResetsTheSelectedPlayer() throws CommandSyntaxException {
        ServerPlayer player = host.join("Resettable", 100);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.DAMAGE);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.HEALTH);
        // The tick carries the bought upgrades to the client before the reset.
        host.tick();

        host.server.runCommand(operator, "/resetskills Resettable");
        // A second tick carries the reset to the client, which the next lines check.
        host.tick();
        assertEquals(0, PlayerUpgradeData.getTotalLevel(player));
        assertEquals(0, PlayerUpgradeData.getTotalLevel(host.client.f_91074_));
        assertEquals(1.0D, player.m_21133_(Attributes.f_22281_));
        // 20 is the base max health, so the HEALTH upgrade is gone on the client too.
        assertEquals(20.0F, host.client.f_91074_.m_21233_());
        assertEquals(List.of("§aНавыки сброшены у 1 игрок(а/ов)."), operator.messages);
        assertEquals(List.of("§dВсе навыки сброшены!"), player.messages);
    }

    @Test
    void refusedToANonOperatorAndForASelectorWithNoPlayer() {
        ServerPlayer player = host.join("Cheater", 100);
        PlayerUpgradeData.upgradeSkill(player, UpgradeType.DAMAGE);
        CommandSourceStack self = new CommandSourceStack(0, host.server, player);
        // Typed without the slash here; the level-0 source fails the command's requirement, so
        // nothing changes.
        assertThrows(CommandSyntaxException.class, () -> host.server.runCommand(self, "resetskills @s"));
        assertEquals(1, PlayerUpgradeData.getUpgradeLevel(player, UpgradeType.DAMAGE));
        assertThrows(CommandSyntaxException.class, () -> host.server.runCommand(operator, "resetskills Nobody"));
        assertEquals(List.of(), operator.messages);
    }
}
