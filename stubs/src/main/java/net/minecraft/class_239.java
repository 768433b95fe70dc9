package net.minecraft;

/** Stand-in of Minecraft's HitResult (class_239); a plain instance is a miss. */
public class class_239 {
}
