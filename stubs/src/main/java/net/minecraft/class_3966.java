package net.minecraft;

/** Stand-in of Minecraft's EntityHitResult (class_3966); the host hands none to the callbacks. */
public abstract class class_3966 extends class_239 {
}
