package net.minecraft;

/** Stand-in of Minecraft's DataComponentTypes (class_9334): the two name components. */
public final class class_9334 {
    public static final class_9331<class_2561> field_49631 = new class_9331<>();
    public static final class_9331<class_2561> field_50239 = new class_9331<>();
}
