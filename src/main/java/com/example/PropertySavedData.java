/*
 * Persists the per-world state of properties, meaning owner, expiry, city mode, enabled flag, area
 * and trusted players, while names and prices stay in the config. method_75 writes one compound
 * per property, keyed by its id. load only keeps the raw tag, and restoreProperties later copies
 * it onto PropertyManager.properties, so the list must already be filled before restoreProperties
 * is called. get returns the instance stored under DATA_NAME for a world.
 */
package com.example;

import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_3218;
import net.minecraft.class_4284;
import net.minecraft.class_7225;

public class PropertySavedData extends class_18 {

    /**
     * The key under which this data is stored in the world's storage; changing it makes existing
     * saves unreachable.
     */
    private static final String DATA_NAME = "alquileres_data";

    /**
     * Raw saved tag waiting to be applied; null for a freshly created instance, which makes
     * restoreProperties do nothing.
     */
    private class_2487 loadedTag;

    public static PropertySavedData create() { return new PropertySavedData(); }

    /**
     * Deserialization is deferred: the tag is only stored here, because the property list it
     * applies to may not be loaded yet.
     */
    public static PropertySavedData load(class_2487 tag, class_7225.class_7874 reg) {
        PropertySavedData data = new PropertySavedData();
        data.loadedTag = tag;
        return data;
    }

    // ── save ──────────────────────────────────────────────────────────────
    // Guarda owner, timestamps, área, cityMode, enabled, trusted
    // Los datos base (nombre, precio, duración) vienen de la config

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 reg) {
        // Each property becomes a child compound named by its id, which restoreProperties uses to
        // match entries back to properties.
        for (Property p : PropertyManager.properties) {
            class_2487 t = new class_2487();

            // The owner key is written only when the property is owned.
            if (p.owner != null)
                t.method_25927("owner", p.owner);
            t.method_10544("expiresAt", p.expiresAt);
            t.method_10556("cityMode", p.cityMode);
            t.method_10556("enabled", p.enabled);

            // Área de cobertura
            if (p.hasArea()) {
                class_2487 a = new class_2487();
                a.method_10569("x1", p.area.x1); a.method_10569("y1", p.area.y1); a.method_10569("z1", p.area.z1);
                a.method_10569("x2", p.area.x2); a.method_10569("y2", p.area.y2); a.method_10569("z2", p.area.z2);
                t.method_10566("area", a);
            }

            // Trusted players
            if (!p.trustedPlayers.isEmpty()) {
                class_2499 list = new class_2499();
                for (UUID uuid : p.trustedPlayers)
                    list.add(class_2519.method_23256(uuid.toString()));
                t.method_10566("trusted", list);
            }

            tag.method_10566(p.id, t);
        }
        // Kept as the state to restore, so a reload restores what was last written.
        this.loadedTag = tag;
        return tag;
    }

    // ── restoreProperties ─────────────────────────────────────────────────
    // Aplica los datos guardados a las propiedades ya cargadas

    public void restoreProperties() {
        if (this.loadedTag == null) return;
        for (Property p : PropertyManager.properties) {
            // Properties with no saved entry, such as ones newly added to the config, keep their
            // defaults.
            if (!this.loadedTag.method_10545(p.id)) continue;
            class_2487 t = this.loadedTag.method_10562(p.id);

            // Each field is applied only when its key exists, so a missing key leaves the
            // property's current value untouched.
            if (t.method_10545("owner"))    p.owner = t.method_25926("owner");
            if (t.method_10545("expiresAt")) p.expiresAt = t.method_10537("expiresAt");
            if (t.method_10545("cityMode"))  p.cityMode = t.method_10577("cityMode");
            if (t.method_10545("enabled"))   p.enabled = t.method_10577("enabled");

            // Área
            if (t.method_10545("area")) {
                class_2487 a = t.method_10562("area");
                p.area = new PropertyArea(
                    a.method_10550("x1"), a.method_10550("y1"), a.method_10550("z1"),
                    a.method_10550("x2"), a.method_10550("y2"), a.method_10550("z2")
                );
            }

            // Trusted players
            if (t.method_10545("trusted")) {
                // 8 is the NBT string tag type, matching the string entries method_75 writes for
                // trusted UUIDs.
                class_2499 list = t.method_10554("trusted", 8);
                for (int i = 0; i < list.size(); i++) {
                    // Entries that fail UUID parsing are skipped one by one rather than aborting
                    // the rest of the list.
                    try { p.trustedPlayers.add(UUID.fromString(list.method_10608(i))); }
                    catch (Exception ignored) {}
                }
            }
        }
    }

    // ── get ───────────────────────────────────────────────────────────────

    public static PropertySavedData get(class_3218 world) {
        // Builds the storage factory from create for a world with no stored data and load for
        // stored data, then fetches or creates the instance under DATA_NAME.
        return world.method_17983().method_17924(
            new class_18.class_8645(
                PropertySavedData::create,
                PropertySavedData::load,
                class_4284.field_19212
            ),
            DATA_NAME
        );
    }
}
