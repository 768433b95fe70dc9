package net.minecraft;

/** Stand-in of Minecraft's BlockEntity (class_2586); the stand-in world has none. */
public class class_2586 {
}
