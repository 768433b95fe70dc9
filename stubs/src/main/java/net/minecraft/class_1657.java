/* Stand-in of Minecraft's PlayerEntity (class_1657): a named player with an inventory. */
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_1657 extends class_1297 {
    private final String name;
    private final class_1661 inventory = new class_1661();

    public class_1657(String name, MinecraftServer server) {
        super(class_7923.field_41177.get("minecraft:player"),
                UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)),
                new class_2338(0, 64, 0), server);
        this.name = name;
    }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    public class_1661 method_31548() { return inventory; }

    /**
     * The off hand always gives the empty stack here; Minecraft gives the offhand slot's stack.
     */
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.MAIN_HAND ? method_6047() : class_1799.EMPTY; }

    public class_1799 method_6047() { return inventory.field_7547.get(inventory.selectedSlot); }
}
