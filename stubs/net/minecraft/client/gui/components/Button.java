// Stand-in for Minecraft 1.20.1's Button: a widget that draws itself and is pressed by a left click inside it.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * Draws a plain filled box with its message left-aligned at x + 4, where the game's Button draws a
 * textured box with centred text; clicks ignore active and visible state and play no sound.
 */
public class Button {
    public interface OnPress { void onPress(Button button); }

    public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> message); }

    /** DEFAULT_NARRATION */
    protected static final CreateNarration f_252438_ = Supplier::get;

    private int x, y;
    /** width, height */
    protected int f_93618_, f_93619_;
    private final Component message;
    private final OnPress onPress;
    private boolean hovered;

    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
        this.onPress = onPress;
    }

    /** getX, getY, setY, getWidth, getHeight, isHoveredOrFocused */
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_253211_(int y) { this.y = y; }
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    public boolean m_198029_() { return hovered; }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        hovered = isInside(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, hovered ? 0xFF8080A0 : 0xFF606060);
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, message, x + 4, y + (f_93619_ - 8) / 2, 0xFFFFFF, true);
    }

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !isInside(mouseX, mouseY)) return false;
        onPress.onPress(this);
        return true;
    }

    private boolean isInside(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }
}
