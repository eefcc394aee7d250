// Stand-in for Minecraft 1.20.1's MutableComponent: text with a colour and boldness.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Holds only a plain string, a colour and boldness, with no siblings or other styles.
 */
public class MutableComponent implements Component {
    private final String text;
    public Integer color;
    public boolean bold;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() { return text; }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (format == ChatFormatting.BOLD) bold = true;
        else color = format.color;
        return this;
    }

    /** withStyle */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) m_130940_(format);
        return this;
    }
}
