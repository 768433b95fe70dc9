package net.minecraft;

/** Stand-in of Minecraft's AnvilBlock (class_2199). */
public class class_2199 extends class_2248 {
    public class_2199(String id) { super(id); }
}
