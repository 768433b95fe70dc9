package com.example;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3218;

/**
 * Rental catalogue stored as alquileres.json in the Fabric config directory.
 */
public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("alquileres.json");

    public List<PropertyEntry> properties;

    // ------------------------------------------------------------------ //
    //  Clase interna para cada entrada del JSON
    // ------------------------------------------------------------------ //

    public static class PropertyEntry {
        public String id;
        public String name;
        public int    price;
        public int    durationDays;
        public String type;  // "plot", "apartment", "house"
    }

    // ------------------------------------------------------------------ //
    //  Carga / guardado / recarga
    // ------------------------------------------------------------------ //

    /** Lee el JSON del disco. Si no existe, genera uno por defecto automáticamente. */
    public static ModConfig load() {
        try {
            // A missing file is written with the four defaults and then read back, so the first
            // load returns what is now on disk.
            if (!Files.exists(CONFIG_PATH)) {
                createDefaultConfig();
            }
            String json = Files.readString(CONFIG_PATH);
            // Gson returns null for an empty file, which gets the fallback too.
            ModConfig config = GSON.fromJson(json, ModConfig.class);
            return config != null ? config : createFallbackConfig();

        } catch (Exception e) {
            // Any failure, malformed JSON included, yields the one-entry fallback. The fallback is
            // never written, so the file on disk stays as it was.
            ExampleMod.LOGGER.error("Error cargando config!", e);
            return createFallbackConfig();
        }
    }

    /** Escribe el objeto ModConfig actual al disco en formato JSON legible. */
    public static void save(ModConfig config) {
        try {
            // Write errors are only logged, so the caller cannot tell that the save failed.
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            ExampleMod.LOGGER.error("Error guardando config!", e);
        }
    }

    /**
     * Reinicia las propiedades y restaura los datos guardados del nivel indicado,
     * sin necesidad de reiniciar el servidor.
     */
    public static void reload(class_3218 level) {
        // Dirty saved data is written first, so the restore below reapplies the state the server
        // holds. PropertyManager.init() then rereads alquileres.json.
        level.method_17983().method_125();
        PropertyManager.init();
        PropertySavedData.get(level).restoreProperties();
        ExampleMod.LOGGER.info("Config recargada: "
                + PropertyManager.properties.size() + " propiedades");
    }

    // ------------------------------------------------------------------ //
    //  Generadores de config por defecto
    // ------------------------------------------------------------------ //

    private static void createDefaultConfig() throws IOException {
        ModConfig config = new ModConfig();

        config.properties = new ArrayList<>(List.of(
            entry("parcel_1",  "Parcela Centro",     120, 3, "plot"),
            entry("parcel_2",  "Parcela Bosque",     125, 3, "plot"),
            entry("apt_1",     "Apartamento 1",      200, 7, "apartment"),
            entry("house_1",   "Casa Principal",     150, 5, "house")
        ));

        Files.writeString(CONFIG_PATH, GSON.toJson(config));
    }

    private static ModConfig createFallbackConfig() {
        ModConfig config = new ModConfig();
        // Wrapped in an ArrayList so callers can add or remove entries in the returned list.
        config.properties = new ArrayList<>(List.of(
            entry("parcel_1", "Parcela Centro", 120, 3, "plot")
        ));
        return config;
    }

    // ------------------------------------------------------------------ //
    //  Helper para construir entradas de forma legible
    // ------------------------------------------------------------------ //

    public static PropertyEntry entry(String id, String name, int price, int days, String type) {
        // Arguments map one to one, with days stored as durationDays.
        PropertyEntry e = new PropertyEntry();
        e.id           = id;
        e.name         = name;
        e.price        = price;
        e.durationDays = days;
        e.type         = type;
        return e;
    }
}
