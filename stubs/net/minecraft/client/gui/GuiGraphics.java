// Stand-in for Minecraft 1.20.1's GuiGraphics: paints the GUI into a BufferedImage at twice the GUI scale.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Paints into a BufferedImage at twice the GUI scale and records each drawn text in texts, unlike
 * the game's GuiGraphics, which renders through the GPU. Nested scissors replace the clip rather
 * than intersect with it, and disabling one clears all clipping. A missing texture throws rather
 * than drawing the game's missing-texture pattern, and the tooltip is not moved to stay on screen.
 */
public class GuiGraphics {
    public final BufferedImage image;
    /** Every text drawn, in order. */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;

    public GuiGraphics(int guiWidth, int guiHeight) {
        image = new BufferedImage(guiWidth * 2, guiHeight * 2, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
        g.scale(2, 2);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** fillGradient, top to bottom */
    public void m_280024_(int x1, int y1, int x2, int y2, int argbTop, int argbBottom) {
        g.setPaint(new GradientPaint(0, y1, new Color(argbTop, true), 0, y2, new Color(argbBottom, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return drawText(font, text, x, y, color, false, shadow);
    }

    /** drawString of a Component: its own colour and boldness win */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        MutableComponent styled = text instanceof MutableComponent m ? m : null;
        int rgb = styled != null && styled.color != null ? styled.color : color;
        return drawText(font, text.getString(), x, y, rgb, styled != null && styled.bold, shadow);
    }

    private int drawText(Font font, String text, int x, int y, int color, boolean bold, boolean shadow) {
        texts.add(text);
        g.setFont(bold ? font.awtFont.deriveFont(java.awt.Font.BOLD) : font.awtFont);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        if (shadow) {
            g.setColor(new Color((color & 0xFCFCFC) >> 2 | color & 0xFF000000, true));
            g.drawString(text, x + 1, y + 8);
        }
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + 7);
        return x + g.getFontMetrics().stringWidth(text);
    }

    /** blit of assets/NAMESPACE/PATH; a missing texture fails */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.namespace() + "/" + texture.path();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing texture " + texture);
            BufferedImage tex = ImageIO.read(in);
            double sx = (double) tex.getWidth() / textureWidth, sy = (double) tex.getHeight() / textureHeight;
            g.drawImage(tex, x, y, x + width, y + height, (int) (u * sx), (int) (v * sy), (int) ((u + width) * sx), (int) ((v + height) * sy), null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** enableScissor */
    public void m_280588_(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }

    /** disableScissor */
    public void m_280618_() { g.setClip(null); }

    /** renderComponentTooltip: a dark box beside the cursor, one line each */
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        int width = 0;
        for (Component line : lines) width = Math.max(width, font.m_92895_(line.getString()));
        int x = mouseX + 12, y = mouseY - 12, height = lines.size() * 10;
        m_280509_(x - 3, y - 3, x + width + 3, y + height + 3, 0xF0100010);
        m_280024_(x - 3, y - 3, x + width + 3, y - 2, 0x505000FF, 0x5028007F);
        for (int i = 0; i < lines.size(); i++) m_280614_(font, lines.get(i), x, y + i * 10, 0xFFFFFF, true);
    }
}
