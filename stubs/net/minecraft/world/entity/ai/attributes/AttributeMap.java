// Stand-in for Minecraft 1.20.1's AttributeMap: an entity's attributes and the ones changed since the last sync.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();
    private final Set<AttributeInstance> dirty = new HashSet<>();

    public AttributeMap(List<Attribute> attributes) {
        for (Attribute attribute : attributes) instances.put(attribute, new AttributeInstance(attribute, this));
    }

    /** getInstance */
    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }

    /** getDirtyAttributes */
    public Set<AttributeInstance> m_22145_() { return dirty; }
}
