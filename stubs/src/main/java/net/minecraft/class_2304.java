package net.minecraft;

/** Stand-in of Minecraft's CraftingTableBlock (class_2304). */
public class class_2304 extends class_2248 {
    public class_2304(String id) { super(id); }
}
