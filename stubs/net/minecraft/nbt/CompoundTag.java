// Stand-in for Minecraft 1.20.1's CompoundTag: named NBT values.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only int and compound values are held, and keys keep insertion order.
 */
public class CompoundTag implements Tag {
    private record IntTag(int value) implements Tag {
        @Override
        public Tag m_6426_() { return this; }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag value) { return tags.put(key, value); }

    /** putInt */
    public void m_128405_(String key, int value) { tags.put(key, new IntTag(value)); }

    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** getInt */
    public int m_128451_(String key) { return tags.get(key) instanceof IntTag tag ? tag.value() : 0; }

    /** getCompound */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }
}
