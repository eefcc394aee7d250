// Stand-in for Minecraft 1.20.1's AttributeInstance: one entity's attribute, its base and its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Tracks only modifiers: the base is always the attribute's default, where Minecraft keeps a
 * settable base value.
 */
public class AttributeInstance {
    private final Attribute attribute;
    private final AttributeMap map;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    AttributeInstance(Attribute attribute, AttributeMap map) {
        this.attribute = attribute;
        this.map = map;
    }

    public Attribute getAttribute() { return attribute; }

    /** removeModifier */
    public void m_22120_(UUID id) {
        if (modifiers.remove(id) != null) changed();
    }

    /** addPermanentModifier */
    public void m_22125_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        changed();
    }

    /** getValue: (base + additions) * (1 + base multipliers) * each (1 + total multiplier), clamped */
    public double m_22135_() {
        double value = attribute.defaultValue;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADDITION) value += m.amount();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.amount();
        for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0D + m.amount();
        return attribute.sanitizeValue(result);
    }

    /** What the game's attribute packet does on the client: takes the server's modifiers. */
    public void replaceFrom(AttributeInstance server) {
        modifiers.clear();
        modifiers.putAll(server.modifiers);
    }

    private void changed() {
        if (attribute.isClientSyncable()) map.m_22145_().add(this);
    }
}
