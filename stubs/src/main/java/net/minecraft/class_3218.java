/* Stand-in of Minecraft's ServerWorld (class_3218): the overworld, with its saved data. */
package net.minecraft;

import java.nio.file.Path;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    public class_3218(Path worldDir) { this.persistentStateManager = new class_26(worldDir.resolve("data")); }

    public class_26 method_17983() { return persistentStateManager; }
}
