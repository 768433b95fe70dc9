/* Stand-in of Minecraft's ItemStack (class_1799): an item, a count and components. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799(class_7923.field_41178.get("minecraft:air"), 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public int method_7947() { return count; }

    public boolean method_7960() { return count <= 0 || item.id.equals("minecraft:air"); }

    public void method_7934(int amount) { count -= amount; }

    public boolean method_31574(class_1792 other) { return item == other; }

    public class_1792 method_7909() { return item; }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    /**
     * Reads only components set on this stack; Minecraft falls back to the item's default
     * components.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) { return (T) components.get(type); }
}
