package net.minecraft;

/** Stand-in of Minecraft's ActionResult (class_1269). */
public enum class_1269 { field_5812, field_5811, field_5814 }
