package net.minecraft;

/** Stand-in of Minecraft's LeverBlock (class_2401). */
public class class_2401 extends class_2248 {
    public class_2401(String id) { super(id); }
}
