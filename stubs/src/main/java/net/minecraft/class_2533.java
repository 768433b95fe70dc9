package net.minecraft;

/** Stand-in of Minecraft's TrapdoorBlock (class_2533). */
public class class_2533 extends class_2248 {
    public class_2533(String id) { super(id); }
}
