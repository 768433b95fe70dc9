/* Stand-in of Minecraft's Entity (class_1297): uuid, type, block position, server. */
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1297 {
    private final class_1299 type;
    private final UUID uuid;
    private final MinecraftServer server;
    public class_2338 pos;
    public int permissionLevel;
    /** The block this entity looks at, with the side it faces; null when it looks at none. */
    public class_3965 lookingAt;
    public boolean sneaking;

    public class_1297(class_1299 type, UUID uuid, class_2338 pos, MinecraftServer server) {
        this.type = type;
        this.uuid = uuid;
        this.pos = pos;
        this.server = server;
    }

    public UUID method_5667() { return uuid; }

    public class_2338 method_24515() { return pos; }

    public class_1299 method_5864() { return type; }

    public MinecraftServer method_5682() { return server; }

    public boolean method_5687(int level) { return permissionLevel >= level; }

    public class_2561 method_5477() { return class_2561.method_43470(type.id); }

    public boolean method_5715() { return sneaking; }

    /**
     * The looked-at block when it lies within maxDistance, else a miss where the ray ends:
     * maxDistance toward that block, or straight up when it looks at none.
     */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        double dx = 0, dy = 1, dz = 0;
        if (lookingAt != null) {
            class_2338 target = lookingAt.method_17777();
            dx = target.x() - pos.x();
            dy = target.y() - pos.y();
            dz = target.z() - pos.z();
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (length <= maxDistance) return lookingAt;
            dx /= length;
            dy /= length;
            dz /= length;
        }
        class_2350 back = class_2350.DOWN;
        for (class_2350 side : class_2350.values()) {
            if (side.dx * dx + side.dy * dy + side.dz * dz < back.dx * dx + back.dy * dy + back.dz * dz) back = side;
        }
        class_2338 end = new class_2338((int) Math.floor(pos.x() + 0.5 + dx * maxDistance),
                (int) Math.floor(pos.y() + 0.5 + dy * maxDistance), (int) Math.floor(pos.z() + 0.5 + dz * maxDistance));
        return new class_3965(end, back, true);
    }
}
