/* Stand-in of Minecraft's PaintingEntity (class_1534). */
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1534 extends class_1297 {
    public class_1534(class_1299 type, UUID uuid, class_2338 pos, MinecraftServer server) { super(type, uuid, pos, server); }
}
