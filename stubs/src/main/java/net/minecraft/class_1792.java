/* Stand-in of Minecraft's Item (class_1792): an item of some id. */
package net.minecraft;

import java.util.Set;

public class class_1792 {
    /** Items that place no block; any other minecraft: id is taken to name a block. */
    private static final Set<String> NOT_BLOCKS = Set.of("air", "feather", "flint_and_steel", "fire_charge",
            "stick", "bucket", "lava_bucket", "water_bucket", "egg", "snowball", "ender_pearl", "bow", "arrow",
            "diamond", "emerald", "iron_ingot", "gold_ingot", "bread", "apple", "diamond_sword", "diamond_pickaxe");

    public final String id;

    public class_1792(String id) { this.id = id; }

    static class_1792 create(String id) {
        class_2960 identifier = class_2960.parse(id);
        if (identifier.namespace().equals("minecraft") && !NOT_BLOCKS.contains(identifier.path())) {
            return new class_1747(id, class_7923.field_41175.get(id));
        }
        return new class_1792(id);
    }
}
