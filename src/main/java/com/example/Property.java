package com.example;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * A rentable property. Name, price, duration and type come from alquileres.json; owner, expiry,
 * area, trust and the two flags are restored from the world's PropertySavedData.
 */
public class Property {

    /** A rent term never reaches this far; buyProperty sets 999 years. */
    private static final long HUNDRED_YEARS_MS = 100L * 365 * 24 * 60 * 60 * 1000;

    public String id;
    public String name;
    public int price;
    public int durationDays;
    public String type;

    public UUID owner;              // null cuando está libre
    public String ownerName = "";
    public long expiresAt;          // 0 cuando no hay vencimiento
    public boolean cityMode = false;
    public boolean enabled = true;
    public PropertyArea area;       // null cuando no tiene área
    public Set<UUID> trustedPlayers = new LinkedHashSet<>();

    public Property(String id, String name, int price, int durationDays) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.durationDays = durationDays;
    }

    /** Enabled and with no current owner: none, or one whose rent has run out. */
    public boolean isAvailable() {
        return enabled && (owner == null || System.currentTimeMillis() >= expiresAt);
    }

    public boolean hasArea() {
        return area != null;
    }

    public boolean canBuild(UUID uuid) {
        return uuid.equals(owner) || trustedPlayers.contains(uuid);
    }

    /** In city mode anyone may interact; otherwise only those who may build. */
    public boolean canInteract(UUID uuid) {
        return cityMode || canBuild(uuid);
    }

    public void addTrusted(UUID uuid) {
        trustedPlayers.add(uuid);
    }

    public void removeTrusted(UUID uuid) {
        trustedPlayers.remove(uuid);
    }

    /** A bought property: its expiry lies further ahead than any rent term reaches. */
    public boolean isPermanent() {
        return expiresAt - System.currentTimeMillis() > HUNDRED_YEARS_MS;
    }
}
