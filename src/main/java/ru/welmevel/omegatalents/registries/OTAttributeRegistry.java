/*
 * Declares the mod's two custom entity attributes in a deferred register. The register creates
 * them only after register(eventBus) has been called with the mod event bus, and get() on either
 * RegistryObject fails before that.
 */
package ru.welmevel.omegatalents.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import ru.welmevel.omegatalents.OmegaTalents;

public class OTAttributeRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES =
            DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES,
                    OmegaTalents.MODID);

    /**
     * The RangedAttribute arguments give a default of 1.0 and a range of 0 to 10. The heal handler
     * multiplies healing by this value, so 1.0 leaves healing unchanged.
     */
    public static final RegistryObject<Attribute> REGENERATION =
            ATTRIBUTES.register("regeneration", () ->
                    new RangedAttribute("omegatalents.attribute.regeneration", 1.0D, 0.0D, 10.0D).m_22084_(true));

    /**
     * Critical chance is a percentage: it defaults to 0, is clamped to 0 to 100, and is divided by
     * 100 before it is used as a probability.
     */
    public static final RegistryObject<Attribute> CRITICAL_CHANCE =
            ATTRIBUTES.register("critical_chance", () ->
                    new RangedAttribute("omegatalents.attribute.critical_chance", 0.0D, 0.0D, 100.0D).m_22084_(true));
    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }
}
