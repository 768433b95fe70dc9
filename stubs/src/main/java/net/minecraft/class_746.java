package net.minecraft;

/** Stand-in of Minecraft's ClientPlayerEntity (class_746): the game client's own player. */
public class class_746 extends class_1657 {
    public class_746(String name) { super(name, null); }
}
