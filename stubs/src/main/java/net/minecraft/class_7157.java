package net.minecraft;

/** Stand-in of Minecraft's CommandRegistryAccess (class_7157). */
public interface class_7157 {
}
