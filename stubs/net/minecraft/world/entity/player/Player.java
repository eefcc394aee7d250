// Stand-in for Minecraft 1.20.1's Player: experience as the game counts it, attack charge and speed.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** experienceLevel */
    public int f_36078_;
    /** experienceProgress */
    public float f_36080_;
    /** Ticks since the last swing; a player's attack recharges in 5 ticks. */
    public int ticksSinceSwing = 100;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level, uuid, name);
    }

    /** getXpNeededForNextLevel */
    public int m_36323_() {
        if (f_36078_ >= 30) return 112 + (f_36078_ - 30) * 9;
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    /** giveExperiencePoints: a negative amount takes points, dropping levels as needed */
    public void m_6756_(int points) {
        f_36080_ += (float) points / m_36323_();
        while (f_36080_ < 0.0F) {
            float missing = f_36080_ * m_36323_();
            if (f_36078_ == 0) {
                f_36080_ = 0.0F;
                break;
            }
            f_36078_--;
            f_36080_ = 1.0F + missing / m_36323_();
        }
        while (f_36080_ >= 1.0F) {
            f_36080_ = (f_36080_ - 1.0F) * m_36323_();
            f_36078_++;
            f_36080_ /= m_36323_();
        }
    }

    /** getAttackStrengthScale */
    public float m_36403_(float partialTick) {
        // The delay is fixed at 5 ticks; the game derives it from attack speed.
        return Math.min(1.0F, (ticksSinceSwing + partialTick) / 5.0F);
    }

    /** getSpeed */
    public float m_6113_() { return (float) m_21133_(Attributes.f_22279_); }
}
