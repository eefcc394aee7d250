package ru.welmevel.omegatalents.utils;

import divinerpg.registries.AttributesRegistry;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import pro.komaru.tridot.common.registry.item.AttributeRegistry;

import ru.welmevel.omegatalents.registries.OTAttributeRegistry;

/**
 * Lists the purchasable upgrades. Each constant bundles a storage id, a cost in experience levels
 * per upgrade level, display text, a maximum level, a fixed modifier UUID, the target attribute
 * with its operation, and the amount added per level. PlayerUpgradeData and the event handler read
 * these values to price upgrades and build attribute modifiers, and BY_ID maps stored or received
 * ids back to constants. Several constants call get() on registry objects, both this mod's and
 * those of other libraries, while the enum initialises, so the enum must not be loaded before
 * those attributes are registered.
 */
public enum UpgradeType {

    /**
     * Arguments in order: id, level cost, display name, icon, description template, max level,
     * modifier UUID, attribute, operation, value per level. Here 0.015 with MULTIPLY_BASE adds
     * 1.5% of base damage per level, for up to 5 levels.
     */
    DAMAGE(
            "damage",
            5,
            "Атака",
            "⚔",
            "+%s%% урона за уровень",
            5,
            "c85da346-36fd-4c04-b50a-6797111e8854",
            Attributes.f_22281_,
            AttributeModifier.Operation.MULTIPLY_BASE,
            0.015D
    ),
    /**
     * Adds 4 points per level to the percent-based critical-chance attribute; 3 levels reach 12,
     * which is read as a 12% chance.
     */
    CRIT_CHANCE(
            "crit_chance",
            6,
            "Шанс крит. удара",
            "\uD83D\uDCA2",
            "+%s%% к шансу критического удара за уровень",
            3,
            "32b19d41-5af7-4390-8c44-a465357a7adc",
            OTAttributeRegistry.CRITICAL_CHANCE.get(),
            AttributeModifier.Operation.ADDITION,
            4D
    ),
    /**
     * Adds a flat 0.5 health per level, so 6 levels give +3.
     */
    HEALTH(
            "health",
            4,
            "Здоровье",
            "❤",
            "+%s здоровья за уровень",
            6,
            "a0d39cd2-b253-464c-be8d-97b7415029b0",
            Attributes.f_22276_,
            AttributeModifier.Operation.ADDITION,
            0.5D
    ),
    /**
     * Raises the regeneration multiplier by 12% of its base 1.0 per level; 2 levels bring it to
     * 1.24.
     */
    REGENERATION(
            "regeneration",
            7,
            "Регенерация",
            "♡",
            "+%s%% натуральной регенерации за уровень",
            2,
            "2b74810a-605e-424b-8c92-e213606a5a6d",
            OTAttributeRegistry.REGENERATION.get(),
            AttributeModifier.Operation.MULTIPLY_BASE,
            0.12D
    ),
    /**
     * getDescription scales only MULTIPLY_BASE values, so this ADDITION value is shown as 0.4 in
     * front of the template's percent sign.
     */
    ARMOR(
            "armor",
            4,
            "Защита",
            "\uD83D\uDEE1",
            "+%s%% брони за уровень",
            5,
            "0d1bf139-6428-4477-b687-3f16c9a7e8bc",
            AttributeRegistry.PERCENT_ARMOR.get(),
            AttributeModifier.Operation.ADDITION,
            0.4D
    ),
    MAX_ARCANA(
            "max_arcana",
            6,
            "Максимальная Аркана",
            "⭐",
            "+%s Арканы за уровень",
            4,
            "50d1a3aa-6b20-4154-b215-4b8ac2c25214",
            AttributesRegistry.ARCANA_MAX.get(),
            AttributeModifier.Operation.ADDITION,
            5D
    ),
    REGEN_ARCANA(
            "regen_arcana",
            9,
            "Регенерация Арканы",
            "☆",
            "+%s%% к регенерации Арканы за уровень",
            2,
            "ca8000ca-de73-4706-af52-aab5b2e4ac0f",
            AttributesRegistry.ARCANA_REGEN.get(),
            AttributeModifier.Operation.MULTIPLY_BASE,
            0.075D
    ),
    SPEED(
            "speed",
            9,
            "Скорость",
            "⚡",
            "+%s%% к скорости за уровень",
            3,
            "35f02dfa-a6f5-464b-a4fb-bee2419f74a1",
            Attributes.f_22279_,
            AttributeModifier.Operation.MULTIPLY_BASE,
            0.025D
    );

    private final String id;
    private final int levelCost;
    private final String displayName;
    private final String icon;
    private final String descriptionTemplate;
    private final int maxLevel;
    private final UUID modifierId;
    private final Attribute attribute;
    private final AttributeModifier.Operation operation;
    private final double valuePerLevel;

    UpgradeType(String id, int levelCost, String displayName, String icon, String descriptionTemplate, int maxLevel,
                String uuid, Attribute attribute, AttributeModifier.Operation operation, double valuePerLevel) {
        this.id = id;
        this.levelCost = levelCost;
        this.displayName = displayName;
        this.icon = icon;
        this.descriptionTemplate = descriptionTemplate;
        this.maxLevel = maxLevel;
        // A null string leaves modifierId null; PlayerUpgradeData then falls back to a random id
        // and the event handler skips the type. A malformed string makes UUID.fromString throw
        // during class initialisation.
        this.modifierId = uuid != null ? UUID.fromString(uuid) : null;
        this.attribute = attribute;
        this.operation = operation;
        this.valuePerLevel = valuePerLevel;
    }

    public String getId() { return id; }
    public int getLevelCost() { return levelCost; }
    public String getDisplayName() { return displayName; }
    public String getIcon() { return icon; }
    public int getMaxLevel() { return maxLevel; }
    public UUID getModifierId() { return modifierId; }
    public Attribute getAttribute() { return attribute; }
    public AttributeModifier.Operation getOperation() { return operation; }

    public double getValuePerLevel() { return valuePerLevel; }

    /**
     * MULTIPLY_BASE values are shown multiplied by 100 and other values as stored; whole numbers
     * print with no decimals and others with one. Examples: CRIT_CHANCE 4 gives "4" and HEALTH 0.5
     * gives "0.5". Both format calls use the default locale, which decides the decimal separator.
     */
    public String getDescription() {
        double value = operation == AttributeModifier.Operation.MULTIPLY_BASE ? valuePerLevel * 100.0 : valuePerLevel;
        return String.format(descriptionTemplate, value % 1 == 0 ? String.format("%.0f", value) : String.format("%.1f", value));
    }

    /**
     * Declared after the constants, so values() is complete when this runs; a duplicate id would
     * make toMap throw.
     */
    private static final Map<String, UpgradeType> BY_ID = Arrays.stream(values())
            .collect(Collectors.toMap(UpgradeType::getId, t -> t));

    /**
     * Returns null for an unknown id.
     */
    public static UpgradeType byId(String id) { return BY_ID.get(id); }
}
