package net.minecraft;

/** Stand-in of Minecraft's BlastFurnaceBlock (class_3710). */
public class class_3710 extends class_2248 {
    public class_3710(String id) { super(id); }
}
