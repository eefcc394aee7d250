// Stand-in for Minecraft 1.20.1's CommandSourceStack: who runs a command, with what permission, and what it is told.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

/**
 * Only records and prints success messages; broadcastToOps is ignored, so operators are never
 * told.
 */
public class CommandSourceStack {
    public final int permissionLevel;
    public final MinecraftServer server;
    public final Entity entity;
    public final List<String> messages = new ArrayList<>();

    public CommandSourceStack(int permissionLevel, MinecraftServer server, Entity entity) {
        this.permissionLevel = permissionLevel;
        this.server = server;
        this.entity = entity;
    }

    /** hasPermission */
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /** sendSuccess */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        String text = message.get().getString();
        messages.add(text);
        System.out.println("[source is told] " + text);
    }
}
