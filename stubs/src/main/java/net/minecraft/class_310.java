package net.minecraft;

/** Stand-in of Minecraft's MinecraftClient (class_310): the game client, its player and its screen. */
public class class_310 {
    private static class_310 instance;

    public final class_746 field_1724;
    public class_437 currentScreen;

    public class_310(class_746 player) {
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    /** Opens the screen, laid out at 640 x 480; null closes the open one. */
    public void method_1507(class_437 screen) {
        currentScreen = screen;
        if (screen != null) screen.init(this, 640, 480);
    }

    /** Runs the task on the client thread, which in the stand-in is the caller's. */
    public void execute(Runnable task) { task.run(); }
}
