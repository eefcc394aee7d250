/*
 * Registers a Brigadier command named resetskills that takes a targets entity argument. It calls
 * PlayerUpgradeData.resetUpgrades on each resolved ServerPlayer, then reports the count back to
 * the source. The class is marked GradleSideOnly for the server side.
 */
package ru.welmevel.omegatalents.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import ru.welmevel.omegatalents.utils.PlayerUpgradeData;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@GradleSideOnly(GradleSide.SERVER)
public class ResetSkillsCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.m_82127_("resetskills")
                .requires(source -> source.m_6761_(2)) // только для оператора/админа
                .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .executes(ctx -> {
                            Collection<ServerPlayer> players = EntityArgument.m_91477_(ctx, "targets");
                            for (ServerPlayer player : players) {
                                PlayerUpgradeData.resetUpgrades(player);
                            }
                            // The reply contains the size of the resolved collection, so two
                            // targets produce "Навыки сброшены у 2 игрок(а/ов)."
                            ctx.getSource().m_288197_(() -> Component.m_237113_("§aНавыки сброшены у " + players.size() + " игрок(а/ов)."), true);
                            // Returns 1 whatever the number of players reset.
                            return 1;
                        })));
    }
}
