// Stand-in for Minecraft 1.20.1's Entity: its level, id, name, ground contact and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final UUID uuid;
    private final String name;
    private CompoundTag persistentData = new CompoundTag();
    public boolean onGround = true;

    protected Entity(Level level, UUID uuid, String name) {
        this.level = level;
        this.uuid = uuid;
        this.name = name;
    }

    /** level */
    public Level m_9236_() { return level; }

    /** getUUID */
    public UUID m_20148_() { return uuid; }

    /** getName */
    public Component m_7755_() { return Component.m_237113_(name); }

    /** onGround */
    public boolean m_20096_() { return onGround; }

    /** getServer */
    public MinecraftServer m_20194_() { return level.getServer(); }

    public CompoundTag getPersistentData() { return persistentData; }

    /** What loading the entity from its save does to Forge's data. */
    public void loadPersistentData(CompoundTag saved) { persistentData = saved.m_6426_(); }
}
