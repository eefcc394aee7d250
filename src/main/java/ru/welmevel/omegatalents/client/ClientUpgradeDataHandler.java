package ru.welmevel.omegatalents.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Holds the upgrade levels of the local player, as sent by the server.
 */
@OnlyIn(Dist.CLIENT)
public class ClientUpgradeDataHandler {
    // Клиентский кеш данных прокачки
    private static final Map<String, Integer> clientUpgradeData = new HashMap<>();

    /**
     * Обрабатывает полученные с сервера данные о прокачке
     */
    public static void updateClientData(Map<String, Integer> upgradeData) {
        // Replaces the whole cache, so any type missing from the new packet falls back to level 0.
        clientUpgradeData.clear();
        clientUpgradeData.putAll(upgradeData);
    }

    /**
     * Получает уровень прокачки по типу
     * @param upgradeType Тип прокачки
     * @return Уровень прокачки (0 если не найдено)
     */
    public static int getUpgradeLevel(String upgradeType) {
        return clientUpgradeData.getOrDefault(upgradeType, 0);
    }

    /**
     * Очищает клиентские данные
     */
    public static void clear() {
        clientUpgradeData.clear();
    }

}
