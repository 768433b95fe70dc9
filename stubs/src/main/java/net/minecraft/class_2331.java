package net.minecraft;

/** Stand-in of Minecraft's EnchantingTableBlock (class_2331). */
public class class_2331 extends class_2248 {
    public class_2331(String id) { super(id); }
}
