// Stand-in for Forge's CriticalHitEvent: ALLOW forces a crit, and the damage modifier scales it.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/**
 * Lacks Forge's target and vanilla-critical flag.
 */
public class CriticalHitEvent extends PlayerEvent {
    private float damageModifier;

    public CriticalHitEvent(Player player, float damageModifier) {
        super(player);
        this.damageModifier = damageModifier;
    }

    public float getDamageModifier() { return damageModifier; }

    public void setDamageModifier(float damageModifier) { this.damageModifier = damageModifier; }
}
