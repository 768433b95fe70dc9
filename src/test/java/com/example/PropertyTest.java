/*
 * Unit checks of Property and PropertyArea without the launcher. They cover an area's corner
 * ordering and inclusive bounds, and the rules for availability, build and interact rights, and
 * permanence. Expiry times are set relative to System.currentTimeMillis, so each case sits well
 * clear of its boundary.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.UUID;

import net.minecraft.class_2338;
import org.junit.jupiter.api.Test;

class PropertyTest {

    /**
     * One day in milliseconds; as a long, it makes every product with DAY, such as 3650 * DAY,
     * long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final UUID owner = UUID.randomUUID(), friend = UUID.randomUUID(), stranger = UUID.randomUUID();

    @Test
    void areaKeepsLowAndHighCornersAndIncludesItsBounds() {
        // The corners come high-first on x and y and mixed on z, so the constructor must sort them
        // into (0, 64, -3) to (10, 70, 5). The checks hit both corners exactly, then one step past
        // x, below y and past z.
        PropertyArea a = new PropertyArea(10, 70, -3, 0, 64, 5);
        assertArrayEquals(new int[] {0, 64, -3, 10, 70, 5}, new int[] {a.x1, a.y1, a.z1, a.x2, a.y2, a.z2});
        assertTrue(a.contains(new class_2338(0, 64, -3)));
        assertTrue(a.contains(new class_2338(10, 70, 5)));
        assertFalse(a.contains(new class_2338(11, 70, 5)));
        assertFalse(a.contains(new class_2338(0, 63, 0)));
        assertFalse(a.contains(new class_2338(5, 65, 6)));
    }

    @Test
    void availabilityNeedsEnabledAndNoCurrentOwner() {
        Property p = new Property("p", "P", 10, 3);
        assertTrue(p.isAvailable());
        p.owner = owner;
        p.expiresAt = System.currentTimeMillis() + DAY;
        assertFalse(p.isAvailable());
        // A past expiry frees the property even though an owner is still set.
        p.expiresAt = System.currentTimeMillis() - 1;
        assertTrue(p.isAvailable());
        p.owner = null;
        p.enabled = false;
        assertFalse(p.isAvailable());
    }

    @Test
    void buildNeedsOwnerOrTrustAndCityModeOpensInteraction() {
        Property p = new Property("p", "P", 10, 3);
        p.owner = owner;
        p.addTrusted(friend);
        assertTrue(p.canBuild(owner));
        assertTrue(p.canBuild(friend));
        assertFalse(p.canBuild(stranger));
        assertFalse(p.canInteract(stranger));
        p.cityMode = true;
        assertTrue(p.canInteract(stranger));
        assertFalse(p.canBuild(stranger));
        p.removeTrusted(friend);
        assertFalse(p.canBuild(friend));
    }

    @Test
    void onlyABoughtTermIsPermanent() {
        Property p = new Property("p", "P", 10, 3);
        // 999 years is far past the 100-year threshold, and 3650 days falls well short of it.
        p.expiresAt = System.currentTimeMillis() + 999L * 365 * DAY;
        assertTrue(p.isPermanent());
        p.expiresAt = System.currentTimeMillis() + 3650 * DAY;
        assertFalse(p.isPermanent());
    }
}
