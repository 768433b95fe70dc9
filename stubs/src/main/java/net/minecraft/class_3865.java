package net.minecraft;

/** Stand-in of Minecraft's FurnaceBlock (class_3865). */
public class class_3865 extends class_2248 {
    public class_3865(String id) { super(id); }
}
