package net.minecraft;

/** Stand-in of Minecraft's Items (class_1802): the items the mod names. */
public final class class_1802 {
    public static final class_1792 field_8153 = class_7923.field_41178.get("minecraft:feather");
    public static final class_1792 field_8814 = class_7923.field_41178.get("minecraft:fire_charge");
    public static final class_1792 field_8884 = class_7923.field_41178.get("minecraft:flint_and_steel");
}
