package net.minecraft;

/** Stand-in of Minecraft's EntityType (class_1299). */
public class class_1299 {
    public final String id;

    public class_1299(String id) { this.id = id; }
}
