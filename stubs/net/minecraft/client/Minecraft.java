// Stand-in for Minecraft 1.20.1's Minecraft: the client, with its player, font, open screen and a 1280x720 window.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    /** The window's size at GUI scale 2. */
    public static final int GUI_WIDTH = 640, GUI_HEIGHT = 360;
    private static final Minecraft INSTANCE = new Minecraft();

    /** player */
    public LocalPlayer f_91074_;
    /** font */
    public final Font f_91062_ = new Font();
    /** screen */
    public Screen f_91080_;
    /** The server this client is connected to. */
    public MinecraftServer server;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        // Unlike the game, the old screen gets no removed() call, and the size is always 640x360.
        if (screen != null) screen.m_6575_(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Joins the player's server as that player, in a new client level. */
    public void connect(ServerPlayer player) {
        disconnect();
        server = player.m_20194_();
        f_91080_ = null;
        f_91074_ = new LocalPlayer(new Level(true, null), player.m_20148_(), player.m_7755_().getString());
    }

    /** Leaves the game, if a player is connected: the client posts its logout event. */
    public void disconnect() {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91074_ = null;
    }

    /** A key press, followed by the client tick. */
    public void pressKey(int key) {
        KeyMapping.click(key);
        tick();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
    }

    /** Draws the open screen with the mouse at the given point. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        f_91080_.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }
}
