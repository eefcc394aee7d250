/*
 * Registers the mod's commands with Forge: on each command-registration event it passes the
 * event's dispatcher to ResetSkillsCommand, so the skill-reset command is built into the server's
 * command tree.
 */
package ru.welmevel.omegatalents.registries;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.welmevel.omegatalents.OmegaTalents;
import ru.welmevel.omegatalents.command.ResetSkillsCommand;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;

@Mod.EventBusSubscriber(modid = OmegaTalents.MODID)
@GradleSideOnly(GradleSide.SERVER)
public class CommandRegistry {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        ResetSkillsCommand.register(event.getDispatcher());
    }
}
