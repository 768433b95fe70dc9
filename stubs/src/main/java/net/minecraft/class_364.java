package net.minecraft;

/** Stand-in of Minecraft's Element (class_364): a widget of a screen. */
public interface class_364 {
    /** Draws this widget into the context. */
    void render(class_332 context);
}
