// Stand-in for Tridot's AttributeRegistry: its percent armor attribute, registered and given to players.
package pro.komaru.tridot.common.registry.item;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeRegistry {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.Keys.ATTRIBUTES, "tridot");

    public static final RegistryObject<Attribute> PERCENT_ARMOR = ATTRIBUTES.register("percent_armor",
            () -> new RangedAttribute("tridot.percent_armor", 0.0D, 0.0D, 100.0D).m_22084_(true));

    /** What Tridot does on its own mod bus, which the host loads before this mod. */
    public static void register(IEventBus modBus) {
        ATTRIBUTES.register(modBus);
        modBus.addListener((EntityAttributeModificationEvent event) -> event.add(EntityType.f_20532_, PERCENT_ARMOR.get()));
    }
}
