/*
 * Defines the open_upgrades key mapping, bound by default to GLFW key O under the playerupgrade
 * category, and registers it through RegisterKeyMappingsEvent. On every client tick it checks the
 * mapping and hands a new UpgradeScreen titled OmegaTalents to the client.
 */
package ru.welmevel.omegatalents.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;

import org.lwjgl.glfw.GLFW;

import ru.welmevel.omegatalents.client.gui.UpgradeScreen;

public class OTKeyBindings {
    public static final KeyMapping OPEN_UPGRADES = new KeyMapping(
            "key.playerupgrade.open_upgrades",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.playerupgrade"
    );

    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_UPGRADES);
    }

    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The loop repeats for as long as m_90859_ returns true, so each true result builds a
        // fresh UpgradeScreen.
        while (OPEN_UPGRADES.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new UpgradeScreen(Component.m_237113_("OmegaTalents")));
        }
    }
}
