/* Stand-in of Minecraft's ServerCommandSource (class_2168): the player who typed a command. */
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_9207() { return player; }

    public MinecraftServer method_9211() { return player.method_5682(); }

    public class_3218 method_9225() { return player.method_51469(); }

    /**
     * broadcastToOps is ignored; Minecraft also echoes the message to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { player.method_43496(feedback.get()); }

    public boolean method_9259(int level) { return player.method_5687(level); }
}
