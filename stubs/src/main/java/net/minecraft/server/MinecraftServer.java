/* Stand-in of Minecraft's MinecraftServer: the overworld, the players and the user cache. */
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld;
    private final class_3324 playerManager = new class_3324();
    private final class_3312 userCache;

    public MinecraftServer(Path worldDir) {
        this.overworld = new class_3218(worldDir);
        this.userCache = new class_3312(worldDir.resolveSibling("usercache.txt"));
    }

    public class_3218 method_30002() { return overworld; }

    public class_3324 method_3760() { return playerManager; }

    public class_3312 method_3793() { return userCache; }

    /** Runs the task on the server thread, which in the stand-in is the caller's. */
    public void execute(Runnable task) { task.run(); }
}
