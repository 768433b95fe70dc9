package net.minecraft;

/** Stand-in of Minecraft's SmokerBlock (class_3716). */
public class class_3716 extends class_2248 {
    public class_3716(String id) { super(id); }
}
