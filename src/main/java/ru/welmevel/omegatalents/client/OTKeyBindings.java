package ru.welmevel.omegatalents.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class OTKeyBindings {
    /**
     * Opens the upgrade screen, bound to O by default; the name and category are translation keys.
     */
    public static final KeyMapping OPEN_UPGRADES = new KeyMapping(
            "key.playerupgrade.open_upgrades",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.playerupgrade"
    );
}
