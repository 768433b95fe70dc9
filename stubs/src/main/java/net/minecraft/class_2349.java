package net.minecraft;

/** Stand-in of Minecraft's FenceGateBlock (class_2349). */
public class class_2349 extends class_2248 {
    public class_2349(String id) { super(id); }
}
