/*
 * Holds the protection settings read from protection_config.json in the Fabric config directory,
 * and answers yes/no questions about blocks, items and PvP from them. One shared object lives in
 * INSTANCE: get() loads it lazily, load() fills it from disk or writes a default file, and
 * reload() replaces it. The query methods turn a block state or stack into its registry id string.
 * They compare that string by exact, case-sensitive equality with the configured lists and skip
 * null entries.
 */
package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_7923;

/**
 * Configuración del sistema de protección de propiedades.
 * Se carga desde config/protection_config.json
 */
public class ProtectionConfig {

    /**
     * Pretty printing keeps the written file readable for hand edits, and the same instance both
     * reads and writes it.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("protection_config.json");

    /**
     * Null until the first get() or load(). After load() returns it is never null, because every
     * branch, including the error path, assigns an object.
     */
    private static ProtectionConfig INSTANCE = null;

    // ─────────────────────────────────────────────────────────────────────────
    // ESTRUCTURA DE DATOS
    // ─────────────────────────────────────────────────────────────────────────

    public PvpConfig pvp                    = new PvpConfig();
    /**
     * No naming policy is set on GSON, so these field names are the JSON keys, and renaming one
     * stops existing config files from filling it.
     */
    public BlockedInteractions blocked_interactions = new BlockedInteractions();
    public BlockedItems blocked_items       = new BlockedItems();
    public BlockedBlocks blocked_blocks     = new BlockedBlocks();
    public ProtectedDecorations protected_decorations = new ProtectedDecorations();
    public Messages messages                = new Messages();

    public static class PvpConfig {
        public boolean blocked_in_protected_zones = true;
    }

    public static class BlockedInteractions {
        public List<String> specific_blocks = new ArrayList<>();
        public BlockCategories block_categories = new BlockCategories();
    }

    /**
     * isInteractionBlocked checks these switches before the specific_blocks list. By default only
     * shulker boxes are blocked.
     */
    public static class BlockCategories {
        public boolean all_shulker_boxes = true;
        public boolean all_chests        = false;
        public boolean all_barrels       = false;
    }

    public static class BlockedItems {
        public List<String> specific_items = new ArrayList<>();
    }

    /**
     * isBlockPlacementBlocked matches these entries against the stack's id from
     * class_7923.field_41178, which is the same id form used for blocked_items.
     */
    public static class BlockedBlocks {
        public List<String> specific_blocks = new ArrayList<>();
    }

    public static class ProtectedDecorations {
        public List<String> specific_blocks = new ArrayList<>();
    }

    /**
     * If the JSON omits a message, the value set here is kept, because Gson builds these classes
     * through their no-argument constructors.
     */
    public static class Messages {
        public String no_interaction = "§c✗ No puedes interactuar con esto en zona protegida.";
        public String no_break       = "§c✗ No puedes romper esto en zona protegida.";
        public String no_build       = "§c✗ Zona protegida. Solo interacción permitida.";
        public String no_item_use    = "§c✗ No puedes usar ese item en zona protegida.";
        public String no_pvp         = "§c✗ No se permite PvP en zonas protegidas.";
    }

    // ─────────────────────────────────────────────────────────────────────────
    // CARGA Y GUARDADO
    // ─────────────────────────────────────────────────────────────────────────

    public static ProtectionConfig get() {
        if (INSTANCE == null) load();
        return INSTANCE;
    }

    public static void load() {
        try {
            // A missing file is created with the defaults, so there is something to edit
            // afterwards.
            if (!Files.exists(CONFIG_PATH)) {
                INSTANCE = new ProtectionConfig();
                save();
                ExampleMod.LOGGER.info("[ProtectionConfig] Config creada con valores por defecto.");
                return;
            }
            try (Reader r = Files.newBufferedReader(CONFIG_PATH)) {
                INSTANCE = GSON.fromJson(r, ProtectionConfig.class);
                // Gson yields null for an empty file, and that is replaced with defaults instead
                // of leaving INSTANCE null.
                if (INSTANCE == null) INSTANCE = new ProtectionConfig();
            }
            ExampleMod.LOGGER.info("[ProtectionConfig] Config cargada correctamente.");
        } catch (Exception e) {
            // On any read or parse failure the defaults are used in memory only, and the file on
            // disk is not overwritten.
            ExampleMod.LOGGER.error("[ProtectionConfig] Error al cargar config: " + e.getMessage());
            INSTANCE = new ProtectionConfig();
        }
    }

    public static void save() {
        try {
            // Creates the config directory if needed. Failures are logged and swallowed, so
            // callers cannot tell whether the write succeeded.
            Files.createDirectories(CONFIG_PATH.getParent());
            try (Writer w = Files.newBufferedWriter(CONFIG_PATH)) {
                GSON.toJson(INSTANCE, w);
            }
        } catch (Exception e) {
            ExampleMod.LOGGER.error("[ProtectionConfig] Error al guardar config: " + e.getMessage());
        }
    }

    public static void reload() {
        // load() assigns INSTANCE on every path, so get() returns the new object afterwards.
        // References taken earlier from get() still point at the old one.
        INSTANCE = null;
        load();
        ExampleMod.LOGGER.info("[ProtectionConfig] Config recargada.");
    }

    // ─────────────────────────────────────────────────────────────────────────
    // UTILIDADES DE CONSULTA
    // ─────────────────────────────────────────────────────────────────────────

    /** Verifica si un BlockState es decoración protegida. */
    public boolean isProtectedDecoration(class_2680 state) {
        // The id string is compared whole, so entries must carry the namespace, as in
        // "minecraft:chest" below.
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
        for (String id : protected_decorations.specific_blocks) {
            if (id != null && id.equals(blockId)) return true;
        }
        return false;
    }

    /**
     * Determina si un bloque requiere cancelar la interacción
     * (bloqueado por categoría o por lista específica).
     */
    public boolean isInteractionBlocked(class_2680 state) {
        String blockId = class_7923.field_41175.method_10221(state.method_26204()).toString();
        BlockCategories cat = blocked_interactions.block_categories;

        // Categorías
        if (cat.all_shulker_boxes && blockId.contains("shulker_box")) return true;
        // Chests match only these two exact ids. Shulker boxes above match any id containing
        // "shulker_box", in any namespace.
        if (cat.all_chests && (blockId.equals("minecraft:chest") ||
                blockId.equals("minecraft:trapped_chest"))) return true;
        if (cat.all_barrels && blockId.equals("minecraft:barrel")) return true;

        // Lista específica
        for (String id : blocked_interactions.specific_blocks) {
            // The specific list is consulted only when no enabled category matched.
            if (id != null && id.equals(blockId)) return true;
        }
        return false;
    }

    /** Verifica si un ItemStack está en la lista de items bloqueados. */
    public boolean isItemBlocked(class_1799 stack) {
        // A stack for which method_7960 is true is never blocked, and no id lookup happens for it.
        if (stack.method_7960()) return false;
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        for (String id : blocked_items.specific_items) {
            if (id != null && id.equals(itemId)) return true;
        }
        return false;
    }

    /** Verifica si la colocación del bloque de un ItemStack está bloqueada. */
    public boolean isBlockPlacementBlocked(class_1799 stack) {
        if (stack.method_7960()) return false;
        String itemId = class_7923.field_41178.method_10221(stack.method_7909()).toString();
        for (String id : blocked_blocks.specific_blocks) {
            if (id != null && id.equals(itemId)) return true;
        }
        return false;
    }

    /** Verifica si PvP debe estar bloqueado. */
    public boolean isPvpBlocked() {
        return pvp.blocked_in_protected_zones;
    }
}
