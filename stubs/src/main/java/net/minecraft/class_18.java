/* Stand-in of Minecraft's PersistentState (class_18): saved data written when dirty. */
package net.minecraft;

import java.util.function.BiFunction;
import java.util.function.Supplier;

public abstract class class_18 {
    private boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries);

    public void method_80() { dirty = true; }

    public boolean isDirty() { return dirty; }

    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** PersistentState.Type: how to make a new state and how to load a saved one. */
    public record class_8645(Supplier<? extends class_18> constructor,
                             BiFunction<class_2487, class_7225.class_7874, ? extends class_18> deserializer,
                             class_4284 type) {
    }
}
