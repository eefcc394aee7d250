// Stand-in for Minecraft 1.20.1's InputConstants: the kinds of input a key mapping reads.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM; the game's Type also has SCANCODE and MOUSE.
     */
    public enum Type { KEYSYM }
}
