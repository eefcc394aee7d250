// Stand-in for Forge's ForgeRegistries: the attribute registry, a map from id to attribute, is its own key.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeRegistries {
    public static class Keys {
        public static final Map<ResourceLocation, Attribute> ATTRIBUTES = new LinkedHashMap<>();
    }
}
