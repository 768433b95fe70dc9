/* Stand-in of Minecraft's ItemFrameEntity (class_1533). */
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1533 extends class_1297 {
    public class_1533(class_1299 type, UUID uuid, class_2338 pos, MinecraftServer server) { super(type, uuid, pos, server); }
}
