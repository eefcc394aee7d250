// Stand-in for Minecraft 1.20.1's Component: chat and screen text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
}
