package net.minecraft;

/** Stand-in of Minecraft's HitResult (class_239): what a ray met. */
public abstract class class_239 {
    public abstract class_240 method_17783();

    /** Stand-in of HitResult.Type: the ray met nothing (field_1333) or a block (field_1332). */
    public enum class_240 { field_1333, field_1332 }
}
