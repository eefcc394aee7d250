/*
 * Handles the attribute-modification event by adding the regeneration and critical-chance
 * attributes to EntityType.f_20532_. Both get() calls need the attribute register to be filled
 * first.
 */
package ru.welmevel.omegatalents.utils;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;

import ru.welmevel.omegatalents.registries.OTAttributeRegistry;

public class AttachAttributesEvent {
    public static void attachAttribute(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, OTAttributeRegistry.REGENERATION.get());
        event.add(EntityType.f_20532_, OTAttributeRegistry.CRITICAL_CHANCE.get());
    }
}
