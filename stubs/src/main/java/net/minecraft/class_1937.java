/* Stand-in of Minecraft's World (class_1937): block states by position, air elsewhere. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
    private static final class_2680 AIR = class_7923.field_41175.get("minecraft:air").state;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();

    /**
     * Always false here, so every world acts as a server world.
     */
    public boolean method_8608() { return false; }

    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, AIR); }

    public void setBlockState(class_2338 pos, class_2680 state) {
        if (state == AIR) blocks.remove(pos);
        else blocks.put(pos, state);
    }
}
