package net.minecraft;

/** Stand-in of Minecraft's ButtonBlock (class_2269). */
public class class_2269 extends class_2248 {
    public class_2269(String id) { super(id); }
}
