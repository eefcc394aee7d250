// Stand-in for Minecraft 1.20.1's EntityType: the player type and the attributes its entities start with.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    /** PLAYER */
    public static final EntityType<Player> f_20532_ = new EntityType<>(Attributes.f_22281_, Attributes.f_22276_, Attributes.f_22279_);

    public final List<Attribute> attributes;

    private EntityType(Attribute... attributes) {
        this.attributes = new ArrayList<>(List.of(attributes));
    }
}
