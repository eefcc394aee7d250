// Stand-in for Minecraft 1.20.1's Level: a world on the server or on the client.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class Level {
    /** isClientSide */
    public final boolean f_46443_;
    private final MinecraftServer server;

    public Level(boolean clientSide, MinecraftServer server) {
        this.f_46443_ = clientSide;
        this.server = server;
    }

    /** isClientSide() */
    public boolean m_5776_() { return f_46443_; }

    public MinecraftServer getServer() { return server; }
}
