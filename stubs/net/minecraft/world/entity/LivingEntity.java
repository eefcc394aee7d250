// Stand-in for Minecraft 1.20.1's LivingEntity: an entity with attributes.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Attributes come from the type's own list; Minecraft takes them from the default attribute
 * supplier registered for the type.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;

    protected LivingEntity(EntityType<?> type, Level level, UUID uuid, String name) {
        super(level, uuid, name);
        this.attributes = new AttributeMap(type.attributes);
    }

    /** getAttribute */
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = attributes.m_22146_(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }

    /** getAttributes */
    public AttributeMap m_21204_() { return attributes; }

    /** getMaxHealth */
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
}
