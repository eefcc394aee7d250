/*
 * Keeps each player's upgrade levels as integers in a compound tag inside the player's persistent
 * NBT, keyed by UpgradeType ids, and turns those levels into attribute modifiers. Reads are split
 * by side. The server reads the NBT directly, while the Invoke.clientValue branch asks
 * ClientUpgradeDataHandler about the local player and ClientPlayerDataManager about other players.
 * Buying a level converts its cost in levels to experience points, deducts them, writes the new
 * level, sends all levels to the owning client and reapplies that type's modifier. resetUpgrades
 * sets every level to zero and strips every modifier.
 */
package ru.welmevel.omegatalents.utils;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;

import ru.welmevel.omegatalents.client.ClientPlayerDataManager;
import ru.welmevel.omegatalents.client.ClientUpgradeDataHandler;
import ru.welmevel.omegatalents.network.PacketHandler;
import ru.welmevel.omegatalents.network.SyncUpgradeDataPacket;
import ru.justagod.cutter.GradleSide;
import ru.justagod.cutter.GradleSideOnly;
import ru.justagod.cutter.invoke.Invoke;

public class PlayerUpgradeData {
    /**
     * The clone handler in the same package copies data under this key, which is why the key is
     * protected rather than private.
     */
    protected static final String NBT_KEY = "player_upgrades";

    /**
     * Creates an empty sub-compound under NBT_KEY the first time it is accessed, so even read-only
     * callers can leave that compound behind in the player's data.
     */
    public static CompoundTag getUpgradeData(Player player) {
        CompoundTag playerData = player.getPersistentData();
        if (!playerData.m_128441_(NBT_KEY)) {
            playerData.m_128365_(NBT_KEY, new CompoundTag());
        }
        return playerData.m_128469_(NBT_KEY);
    }

    /**
     * On the Invoke.clientValue branch, only the local player's levels are known: another player's
     * UUID gives 0, and a null result is also mapped to 0. The other branch reads the stored tag.
     */
    public static int getUpgradeLevel(Player player, UpgradeType type) {
        if (player.m_9236_().f_46443_) {
            Integer result = Invoke.clientValue(() -> {
                if (player.m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_())) {
                    return ClientUpgradeDataHandler.getUpgradeLevel(type.getId());
                }
                return 0;
            });
            return result == null ? 0 : result;
        } else {
            return getUpgradeData(player).m_128451_(type.getId());
        }
    }

    /**
     * Sums the levels over all types. Unlike getUpgradeLevel, the client branch also reports other
     * players, using per-UUID totals from ClientPlayerDataManager. A null result becomes 0.
     */
    public static int getTotalLevel(Player player) {
        if (player.m_9236_().m_5776_()) {
            Integer result = Invoke.clientValue(() -> {
                if (player.m_20148_().equals(Minecraft.m_91087_().f_91074_.m_20148_())) {
                    int total = 0;
                    for (UpgradeType t : UpgradeType.values()) {
                        total += ClientUpgradeDataHandler.getUpgradeLevel(t.getId());
                    }
                    return total;
                } else {
                    return ClientPlayerDataManager.getPlayerTotalLevel(player.m_20148_());
                }
            });
            return result == null ? 0 : result;
        } else {
            int totalLevel = 0;
            CompoundTag data = getUpgradeData(player);
            for (UpgradeType type : UpgradeType.values()) {
                totalLevel += data.m_128451_(type.getId());
            }
            return totalLevel;
        }
    }

    /**
     * Stores the level as given, with no check against maxLevel; upgradeSkill makes that check.
     * For a ServerPlayer it then sends every level to that client.
     */
    @GradleSideOnly(GradleSide.SERVER)
    public static void setUpgradeLevel(Player player, UpgradeType type, int level) {
        getUpgradeData(player).m_128405_(type.getId(), level);
        if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer sp) {
            syncDataToClient(sp);
        }
    }

    /** Полный опыт игрока (уровни → очки + дробная полоса), как в ванили. */
    private static int getCurrentTotalXp(Player player) {
        return getXpFromLevels(player.f_36078_)
                + Math.round(player.f_36080_ * player.m_36323_());
    }

    /**
     * Runs the same checks as upgradeSkill but changes nothing. It returns false at max level;
     * otherwise it compares the player's total experience points with the price of the next level,
     * e.g. getRequiredXpCost(DAMAGE, 3) for DAMAGE at level 2.
     */
    public static boolean canUpgrade(Player player, UpgradeType type) {
        int currentLevel = getUpgradeLevel(player, type);
        if (currentLevel >= type.getMaxLevel()) return false;
        int requiredXp = getRequiredXpCost(type, currentLevel + 1);
        return getCurrentTotalXp(player) >= requiredXp;
    }

    /**
     * Does nothing at max level or when the player has too little experience.
     */
    @GradleSideOnly(GradleSide.SERVER)
    public static void upgradeSkill(Player player, UpgradeType type) {
        int currentLevel = getUpgradeLevel(player, type);
        if (currentLevel >= getMaxLevel(type)) return;

        int requiredXp = getRequiredXpCost(type, currentLevel + 1);
        if (getCurrentTotalXp(player) >= requiredXp) {
            // The level must be written before applyUpgrade runs, because applyUpgrade reads it
            // back from the NBT to size the modifier. In the opposite order the modifier would use
            // the old level.
            player.m_6756_(-requiredXp);
            setUpgradeLevel(player, type, currentLevel + 1);
            applyUpgrade(player, type);
        }
    }

    /**
     * Each packet carries every type's level, not only the type that changed.
     */
    @GradleSideOnly(GradleSide.SERVER)
    public static void syncDataToClient(ServerPlayer player) {
        Map<String, Integer> allData = getAllUpgradesEnum(player).entrySet().stream()
                .collect(Collectors.toMap(e -> e.getKey().getId(), Map.Entry::getValue));
        PacketHandler.sendToPlayer(new SyncUpgradeDataPacket(allData), player);
    }

    /**
     * Returns one entry per UpgradeType, in enum order, read from the stored tag. Like every read
     * here, it creates the tag if it is absent.
     */
    public static EnumMap<UpgradeType, Integer> getAllUpgradesEnum(Player player) {
        EnumMap<UpgradeType, Integer> result = new EnumMap<>(UpgradeType.class);
        CompoundTag data = getUpgradeData(player);
        for (UpgradeType type : UpgradeType.values()) {
            result.put(type, data.m_128451_(type.getId()));
        }
        return result;
    }

    /** @deprecated используйте {@link #getAllUpgradesEnum(Player)}. */
    @Deprecated
    public static Map<String, Integer> getAllUpgrades(Player player) {
        return getAllUpgradesEnum(player).entrySet().stream()
                .collect(Collectors.toMap(e -> e.getKey().getId(), Map.Entry::getValue));
    }

    /**
     * Types without an attribute are skipped. The modifier amount is the total for the current
     * level, not the step: HEALTH at level 3 gives 0.5 × 3 = 1.5.
     */
    @GradleSideOnly(GradleSide.SERVER)
    private static void applyUpgrade(Player player, UpgradeType type) {
        if (type.getAttribute() == null) return;
        int level = getUpgradeLevel(player, type);
        double value = type.getValuePerLevel() * level;
        applyAttribute(player.m_21204_(), type.getAttribute(), type, value, type.getOperation());
    }
    @GradleSideOnly(GradleSide.SERVER)
    private static void applyAttribute(AttributeMap attributes, Attribute attr, UpgradeType type, double value, AttributeModifier.Operation op) {
        AttributeInstance instance = attributes.m_22146_(attr);
        if (instance != null) {
            // Removing the modifier that has this type's id before adding the new one keeps one
            // modifier per type, so each upgrade replaces the previous amount instead of stacking
            // on it.
            instance.m_22120_(getUpgradeModifierId(type));
            instance.m_22125_(new AttributeModifier(
                    getUpgradeModifierId(type),
                    type.getDisplayName() + " Upgrade",
                    value,
                    op
            ));
        }
    }

    /**
     * Возвращает UUID модификатора для типа; если он не задан, генерируется случайный.
     */
    private static UUID getUpgradeModifierId(UpgradeType type) {
        return type.getModifierId() != null ? type.getModifierId() : UUID.randomUUID();
    }

    public static int getMaxLevel(UpgradeType type) {
        return type.getMaxLevel();
    }

    /**
     * Converts a count of levels into total experience points using a three-band formula; zero or
     * negative input gives 0. Examples: 5 gives 25 + 30 = 55; 20 gives 1000 − 810 + 360 = 550; 40
     * gives 7200 − 6500 + 2220 = 2920.
     */
    public static int getXpFromLevels(int levels) {
        if (levels <= 0) return 0;
        if (levels <= 16) return levels * levels + 6 * levels;
        if (levels <= 31) return (int) (2.5 * levels * levels - 40.5 * levels + 360.0);
        return (int) (4.5 * levels * levels - 162.5 * levels + 2220.0);
    }

    /** Стоимость в уровнях опыта для достижения {@code targetUpgradeLevel}. */
    public static int getRequiredLevelCost(UpgradeType type, int targetUpgradeLevel) {
        // The cost grows linearly with the target level: DAMAGE costs 5 levels per step, so
        // reaching level 3 costs 15 levels.
        return type.getLevelCost() * targetUpgradeLevel;
    }

    /** Стоимость в очках опыта (Minecraft XP) для достижения {@code targetUpgradeLevel}. */
    public static int getRequiredXpCost(UpgradeType type, int targetUpgradeLevel) {
        // The level cost is converted to points as if counted from zero, so 15 levels cost 225 +
        // 90 = 315 points whatever level the player is currently at.
        int levelCost = getRequiredLevelCost(type, targetUpgradeLevel);
        return getXpFromLevels(levelCost);
    }

    /** Обнуляет все навыки: сбрасывает NBT и немедленно снимает все AttributeModifiers. */
    @GradleSideOnly(GradleSide.SERVER)
    public static void resetUpgrades(Player player) {
        CompoundTag data = getUpgradeData(player);

        for (UpgradeType type : UpgradeType.values()) {
            // Levels are overwritten with 0 rather than removed, so every id stays in the tag.
            data.m_128405_(type.getId(), 0);

            // Only types with an attribute can carry a modifier, and each one is removed by that
            // type's modifier id.
            if (type.getAttribute() != null) {
                AttributeInstance instance = player.m_21051_(type.getAttribute());
                if (instance != null) {
                    instance.m_22120_(getUpgradeModifierId(type));
                }
            }
        }

        // The sync and the chat message need a ServerPlayer; for any other Player only the NBT and
        // the modifiers change.
        if (player instanceof ServerPlayer serverPlayer) {
            syncDataToClient(serverPlayer);
            serverPlayer.m_213846_(Component.m_237113_("§dВсе навыки сброшены!"));
        }
    }
}
