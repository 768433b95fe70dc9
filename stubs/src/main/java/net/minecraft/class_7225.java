package net.minecraft;

/** Stand-in of Minecraft's RegistryWrapper (class_7225). */
public interface class_7225 {
    /** RegistryWrapper.WrapperLookup; the stand-in passes none. */
    interface class_7874 {
    }
}
