/*
 * Keeps, per player, a two-corner area selection made with a specially named tool item, and hands
 * it out as a PropertyArea. createTool builds the item with a display name and an internal name,
 * and isTool accepts a stack only when the item type and both names match. setPos1 and setPos2
 * store corners by player UUID in two static maps, message the player, and report the selected
 * volume once both corners exist. Corners can be set in any order and stay until clearSelection
 * removes both.
 */
package com.example;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

public class AreaSelectionTool {

    public static final String TOOL_NAME = "§6[Selector de Área]";

    /**
     * Keyed by player UUID; a new click overwrites that player's previous corner instead of adding
     * one.
     */
    private static final Map<UUID, class_2338> pos1Map = new HashMap<>();
    private static final Map<UUID, class_2338> pos2Map = new HashMap<>();

    /** Crea el ItemStack del stick de selección con nombre personalizado. */
    public static class_1799 createTool() {
        class_1799 stack = new class_1799(class_1802.field_8153);
        // Nombre visible
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(TOOL_NAME));
        // Nombre interno del ítem
        stack.method_57379(class_9334.field_50239, class_2561.method_43470("area_selector"));
        return stack;
    }

    /** Comprueba si un ItemStack es la herramienta de selección. */
    public static boolean isTool(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        if (!stack.method_31574(class_1802.field_8153)) return false;
        class_2561 itemName = stack.method_57824(class_9334.field_50239);
        // The internal name must match exactly; a stack of the same item type without it is not
        // the tool.
        if (itemName == null || !itemName.getString().equals("area_selector")) return false;
        class_2561 name = stack.method_57824(class_9334.field_49631);
        if (name == null) return false;
        // Uses contains rather than equals, so a display name with extra text around TOOL_NAME
        // still counts as the tool.
        return name.getString().contains(TOOL_NAME);
    }

    public static void setPos1(class_3222 player, class_2338 pos) {
        pos1Map.put(player.method_5667(), pos);
        player.method_43496(class_2561.method_43470(
                "§a[Área] §7Esquina 1 seleccionada: §e" + formatPos(pos)));
        checkBothSet(player);
    }

    public static void setPos2(class_3222 player, class_2338 pos) {
        pos2Map.put(player.method_5667(), pos);
        player.method_43496(class_2561.method_43470(
                "§b[Área] §7Esquina 2 seleccionada: §e" + formatPos(pos)));
        checkBothSet(player);
    }

    private static void checkBothSet(class_3222 player) {
        UUID uuid = player.method_5667();
        // Setting only one corner just stores it; the volume message appears only once both maps
        // hold this player.
        if (pos1Map.containsKey(uuid) && pos2Map.containsKey(uuid)) {
            class_2338 p1 = pos1Map.get(uuid);
            class_2338 p2 = pos2Map.get(uuid);
            // Both corners are counted inclusively: corners (0,64,0) and (2,64,3) give 3 * 1 * 4 =
            // 12 blocks.
            int vol = (Math.abs(p2.method_10263() - p1.method_10263()) + 1)
                    * (Math.abs(p2.method_10264() - p1.method_10264()) + 1)
                    * (Math.abs(p2.method_10260() - p1.method_10260()) + 1);
            player.method_43496(class_2561.method_43470(
                    "§a[Área] §7Selección lista. Volumen: §e" + vol + " §7bloques. " +
                            "Usa §6/alquileres setarea <id> §7para asignarla."));
        }
    }

    /** Devuelve el PropertyArea actual del jugador, o null si falta algún pos. */
    public static PropertyArea getSelection(class_3222 player) {
        UUID uuid = player.method_5667();
        class_2338 p1 = pos1Map.get(uuid);
        class_2338 p2 = pos2Map.get(uuid);
        // Returns null until both corners exist; the corners go to PropertyArea in the order they
        // were clicked, not sorted.
        if (p1 == null || p2 == null) return null;
        return new PropertyArea(
                p1.method_10263(), p1.method_10264(), p1.method_10260(),
                p2.method_10263(), p2.method_10264(), p2.method_10260());
    }

    /** Limpia los puntos seleccionados de un jugador. */
    public static void clearSelection(class_3222 player) {
        UUID uuid = player.method_5667();
        pos1Map.remove(uuid);
        pos2Map.remove(uuid);
    }

    private static String formatPos(class_2338 pos) {
        return pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
    }
}
