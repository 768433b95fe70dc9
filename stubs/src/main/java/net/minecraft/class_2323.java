package net.minecraft;

/** Stand-in of Minecraft's DoorBlock (class_2323). */
public class class_2323 extends class_2248 {
    public class_2323(String id) { super(id); }
}
