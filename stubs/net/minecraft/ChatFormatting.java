// Stand-in for Minecraft 1.20.1's ChatFormatting: text colours and bold.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF), GOLD(0xFFAA00), GRAY(0xAAAAAA), GREEN(0x55FF55), RED(0xFF5555), WHITE(0xFFFFFF), YELLOW(0xFFFF55),
    BOLD(null);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
