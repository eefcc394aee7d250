// Stand-in for Forge's LivingHealEvent: the amount an entity is about to heal, which listeners may change.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Not cancelable, unlike Forge's.
 */
public class LivingHealEvent extends Event {
    private final LivingEntity entity;
    private float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        this.entity = entity;
        this.amount = amount;
    }

    public LivingEntity getEntity() { return entity; }

    public float getAmount() { return amount; }

    public void setAmount(float amount) { this.amount = amount; }
}
