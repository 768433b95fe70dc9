package net.minecraft;

/** Stand-in of Minecraft's EntityHitResult (class_3966). */
public class class_3966 extends class_239 {
}
