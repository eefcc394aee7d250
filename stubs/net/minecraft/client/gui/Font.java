// Stand-in for Minecraft 1.20.1's Font: an 8-pixel java.awt font and its text widths.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class Font {
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    /**
     * Text widths here differ from the game's own font.
     */
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awtFont);

    /** width */
    public int m_92895_(String text) { return metrics.stringWidth(text); }
}
