// Stand-in for DivineRPG's AttributesRegistry: its arcana attributes, registered and given to players.
package divinerpg.registries;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributesRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "divinerpg");

    public static final RegistryObject<Attribute> ARCANA_MAX = ATTRIBUTES.register("arcana_max",
            () -> new RangedAttribute("divinerpg.arcana_max", 200.0D, 0.0D, 10000.0D).m_22084_(true));
    public static final RegistryObject<Attribute> ARCANA_REGEN = ATTRIBUTES.register("arcana_regen",
            () -> new RangedAttribute("divinerpg.arcana_regen", 1.0D, 0.0D, 100.0D).m_22084_(true));

    /** What DivineRPG does on its own mod bus, which the host loads before this mod. */
    public static void register(IEventBus modBus) {
        ATTRIBUTES.register(modBus);
        modBus.addListener((EntityAttributeModificationEvent event) -> {
            event.add(EntityType.f_20532_, ARCANA_MAX.get());
            event.add(EntityType.f_20532_, ARCANA_REGEN.get());
        });
    }
}
