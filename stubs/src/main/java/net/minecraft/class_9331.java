package net.minecraft;

/** Stand-in of Minecraft's ComponentType (class_9331): a key of an item stack's components. */
public final class class_9331<T> {
}
