/*
 * Holds the in-memory list of rental properties and every operation on it: loading from config,
 * lookup, renting, renewing, buying, admin edits, queries and periodic expiry. The list is filled
 * from ModConfig by init, and the saved owner, area and trust state are layered on it separately
 * by PropertySavedData. Player-facing and _Server admin methods change a property, then call
 * method_80 on PropertySavedData. Edit, add and delete also rewrite the config file so names,
 * prices and durations persist there. The _Client variants apply the same changes to the list
 * without saving. tickExpiry runs every 200th call and frees properties whose rental time has
 * passed.
 */
package com.example;

import com.example.network.OpenMenuPacketHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class PropertyManager {

    /**
     * A single static list shared by the command handlers, the saved-data code and the expiry
     * tick; property ids are expected to be unique, which adminAdd checks.
     */
    public static List<Property> properties = new ArrayList<>();

    // ── Cargar desde config ───────────────────────────────────────────────

    public static void init() {
        // Clearing first makes init safe to call again on reload without duplicating properties.
        properties.clear();
        ModConfig config = ModConfig.load();
        for (ModConfig.PropertyEntry entry : config.properties) {
            Property p = new Property(entry.id, entry.name, entry.price, entry.durationDays);
            // Entries without a type default to "plot".
            p.type = entry.type != null ? entry.type : "plot";
            properties.add(p);
        }
        ExampleMod.LOGGER.info("Propiedades cargadas: " + properties.size());
    }

    // ── Busqueda ──────────────────────────────────────────────────────────

    public static Property getById(String id) {
        // Linear scan returning the first property whose id matches exactly (case-sensitive); null
        // when none does.
        for (Property p : properties) {
            if (p.id.equals(id)) return p;
        }
        return null;
    }

    // ── Alquiler ──────────────────────────────────────────────────────────

    public static boolean rentProperty(class_3222 player, Property property) {
        if (!property.isAvailable()) {
            player.method_43496(class_2561.method_43470("§cYa está alquilada."));
            return false;
        }
        // The price is charged before any state changes, so a failed payment leaves the property
        // untouched; no message is sent here on that path.
        boolean paid = CoinUtils.removeCoins(player, property.price);
        if (!paid) return false;
        property.owner = player.method_5667();
        property.ownerName = player.method_5477().getString();
        // The 24L makes the product long; e.g. 30 days adds 30 × 86,400,000 = 2,592,000,000 ms,
        // which would overflow an int.
        property.expiresAt = System.currentTimeMillis() + property.durationDays * 24L * 60 * 60 * 1000;
        PropertySavedData.get(player.method_51469()).method_80();
        player.method_43496(class_2561.method_43470("§aAlquilaste: §e" + property.name));
        return true;
    }

    public static boolean renewRent(class_3222 player, Property property) {
        // Only the current owner may renew; a null owner fails the check too.
        if (property.owner == null || !property.owner.equals(player.method_5667())) {
            player.method_43496(class_2561.method_43470("§cNo eres el dueño."));
            return false;
        }
        boolean paid = CoinUtils.removeCoins(player, property.price);
        if (!paid) return false;
        // Extends from the later of the current expiry and now: a rental with 5 days left renewed
        // for 30 ends in 35 days, while a lapsed one gets 30 days from now.
        long base = Math.max(property.expiresAt, System.currentTimeMillis());
        property.expiresAt = base + property.durationDays * 24L * 60 * 60 * 1000;
        PropertySavedData.get(player.method_51469()).method_80();
        player.method_43496(class_2561.method_43470("§aRenovaste: §e" + property.name));
        return true;
    }

    public static boolean buyProperty(class_3222 player, Property property) {
        if (!property.isAvailable()) {
            player.method_43496(class_2561.method_43470("§cNo disponible."));
            return false;
        }
        // Buying costs ten rental periods' price; e.g. price 50 gives 500 coins.
        int buyPrice = property.price * 10;
        boolean paid = CoinUtils.removeCoins(player, buyPrice);
        if (!paid) {
            player.method_43496(class_2561.method_43470("§cNecesitas §6" + buyPrice + " monedas."));
            return false;
        }
        property.owner = player.method_5667();
        property.ownerName = player.method_5477().getString();
        // A purchase is modeled as a rental ending 999 years ahead, so tickExpiry treats it like
        // any other owned property.
        property.expiresAt = System.currentTimeMillis() + (999L * 365 * 24 * 60 * 60 * 1000);
        PropertySavedData.get(player.method_51469()).method_80();
        player.method_43496(class_2561.method_43470("§aCompraste: §e" + property.name + " §apor §6" + buyPrice));
        return true;
    }

    // ── Admin ─────────────────────────────────────────────────────────────

    public static void adminRevoke_Server(String id, class_3218 level) {
        // Unknown ids are ignored; otherwise owner, expiry, name and trust are all reset to the
        // unowned state and saved.
        Property p = getById(id);
        if (p == null) return;
        p.owner = null;
        p.expiresAt = 0;
        p.ownerName = "";
        p.trustedPlayers.clear();
        PropertySavedData.get(level).method_80();
    }

    /**
     * Changes the live property when present, then separately rewrites the matching config entry
     * so the new name, price and duration survive a reload.
     */
    public static void adminEdit_Server(String id, String name, int price, int days) {
        Property p = getById(id);
        if (p != null) {
            p.name = name;
            p.price = price;
            p.durationDays = days;
        }

        // Persistir en config
        ModConfig config = ModConfig.load();
        for (ModConfig.PropertyEntry e : config.properties) {
            if (e.id.equals(id)) {
                e.name = name;
                e.price = price;
                e.durationDays = days;
                break;
            }
        }
        ModConfig.save(config);
    }

    public static void adminAdd_Server(String id, String name, int price, int days, String type) {
        // A duplicate id is silently ignored, in memory and in config alike.
        if (getById(id) != null) return;
        Property p = new Property(id, name, price, days);
        p.type = type;
        properties.add(p);

        // Persistir en config
        ModConfig config = ModConfig.load();
        // Guards a config whose property list is missing before appending the new entry.
        if (config.properties == null) config.properties = new ArrayList<>();
        config.properties.add(ModConfig.entry(id, name, price, days, type));
        ModConfig.save(config);
    }

    public static void adminDelete_Server(String id) {
        // Removes from memory first, then from config; the config is saved only when it has a
        // property list.
        properties.removeIf(p -> p.id.equals(id));

        // Persistir en config
        ModConfig config = ModConfig.load();
        if (config.properties != null) {
            config.properties.removeIf(e -> e.id.equals(id));
            ModConfig.save(config);
        }
    }

    /**
     * The _Client methods mirror the _Server ones on the local list only, with no saving and no
     * config writes.
     */
    public static void adminRevoke_Client(String id) {
        Property p = getById(id);
        if (p == null) return;
        p.owner = null;
        p.expiresAt = 0;
        p.ownerName = "";
        p.trustedPlayers.clear();
    }

    public static void adminEdit_Client(String id, String name, int price, int days) {
        Property p = getById(id);
        if (p != null) {
            p.name = name;
            p.price = price;
            p.durationDays = days;
        }
    }

    public static void adminAdd_Client(String id, String name, int price, int days, String type) {
        if (getById(id) != null) return;
        Property p = new Property(id, name, price, days);
        p.type = type;
        properties.add(p);
    }

    public static void adminDelete_Client(String id) {
        properties.removeIf(p -> p.id.equals(id));
    }

    /**
     * Hands ownership directly without payment; the owner name is left empty and any previous
     * trust is dropped.
     */
    public static void adminAssign(Property property, UUID playerUUID, int days, class_3218 level) {
        property.owner = playerUUID;
        property.ownerName = "";
        property.trustedPlayers.clear();
        property.expiresAt = System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
        PropertySavedData.get(level).method_80();
    }

    // ── Queries ───────────────────────────────────────────────────────────

    public static List<Property> getAvailable() {
        // Both queries build new lists, so callers can modify the result without affecting
        // properties.
        List<Property> r = new ArrayList<>();
        for (Property p : properties) if (p.isAvailable()) r.add(p);
        return r;
    }

    public static List<Property> getOccupied() {
        List<Property> r = new ArrayList<>();
        for (Property p : properties) if (!p.isAvailable()) r.add(p);
        return r;
    }

    public static Property getMyProperty(UUID uuid) {
        for (Property p : properties) {
            // uuid is the receiver of equals, so a property with a null owner simply fails the
            // match; returns the first owned, non-available property.
            if (uuid.equals(p.owner) && !p.isAvailable()) return p;
        }
        return null;
    }

    // ── Menú cliente ──────────────────────────────────────────────────────

    public static void openMenu(class_3222 player) {
        OpenMenuPacketHelper.sendToPlayer(player);
    }

    // ── Tick expiración ───────────────────────────────────────────────────

    private static int tickCounter = 0;

    /**
     * tickCounter gates the work to every 200th call; the counter is static and shared across
     * servers in the same JVM.
     */
    public static void tickExpiry(MinecraftServer server) {
        tickCounter++;
        if (tickCounter < 200) return;
        tickCounter = 0;

        boolean anyExpired = false;
        for (Property p : properties) {
            // expiresAt > 0 skips the reset state of 0, so unowned or revoked properties are never
            // reprocessed.
            if (p.owner != null && p.expiresAt > 0
                    && System.currentTimeMillis() > p.expiresAt) {
                ExampleMod.LOGGER.info("[Alquileres] Parcela vencida liberada: " + p.name);
                p.owner = null;
                p.expiresAt = 0;
                p.ownerName = "";
                p.trustedPlayers.clear();
                anyExpired = true;
            }
        }
        // Saves once after the loop, and only when at least one property was freed.
        if (anyExpired) {
            PropertySavedData.get(server.method_30002()).method_80();
        }
    }
}
