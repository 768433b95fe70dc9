/* Stand-in of Minecraft's ServerPlayerEntity (class_3222): a connected player on the server. */
package net.minecraft;

import host.Side;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public class_3222(MinecraftServer server, String name, int permissionLevel) {
        super(name, server);
        this.permissionLevel = permissionLevel;
    }

    /** Shows the message in this player's chat. */
    public void method_43496(class_2561 message) { Side.chat(method_5477().getString(), message.getString()); }

    public class_3218 method_51469() { return method_5682().method_30002(); }
}
