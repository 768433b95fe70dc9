package com.example;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

/** Utilidades para consumir coins del inventario del jugador. */
public class CoinUtils {

    /** ID del ítem coin de Cobblemon. */
    private static final class_2960 COIN_ID = class_2960.method_60655("cobblemon", "relic_coin");

    /** Comprueba si un ItemStack es la coin configurada. */
    private static boolean isCoin(class_1799 stack) {
        if (stack.method_7960()) return false;
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        // Ids are compared as namespace:path strings.
        return itemId != null && itemId.toString().equals(COIN_ID.toString());
    }

    /**
     * Intenta consumir {@code amount} coins del inventario del jugador.
     * Si tiene suficientes, los retira y devuelve {@code true}.
     * Si no tiene suficientes, no toca nada, avisa al jugador y devuelve {@code false}.
     */
    public static boolean removeCoins(class_3222 player, int amount) {
        var inventory = player.method_31548();

        // Contar coins disponibles
        int found = 0;
        // Counting first means nothing is removed unless the total suffices. Both passes walk the
        // same field_7547 list, so only stacks there are counted and taken.
        for (class_1799 stack : inventory.field_7547) {
            if (!isCoin(stack)) continue;
            found += stack.method_7947();
        }

        if (found < amount) {
            player.method_43496(class_2561.method_43470("§cNo tienes suficientes coins."));
            return false;
        }

        // Consumir
        int remaining = amount;
        for (class_1799 stack : inventory.field_7547) {
            if (!isCoin(stack)) continue;
            // Drains stacks in list order. An amount of 0 passes the check, removes nothing and
            // returns true.
            int remove = Math.min(stack.method_7947(), remaining);
            stack.method_7934(remove);
            remaining -= remove;
            if (remaining <= 0) break;
        }
        return true;
    }
}
