package net.minecraft;

/** Stand-in of Minecraft's DataFixTypes (class_4284). */
public enum class_4284 { field_19212 }
