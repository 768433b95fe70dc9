/* Stand-in of Minecraft's DefaultedRegistry (class_7922): one entry per id, made on first use. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class class_7922<T> {
    private final Map<String, T> byId = new HashMap<>();
    private final Function<String, T> factory;
    private final Function<T, String> idOf;

    public class_7922(Function<String, T> factory, Function<T, String> idOf) {
        this.factory = factory;
        this.idOf = idOf;
    }

    /** The entry of an id ("stone" reads as "minecraft:stone"). */
    public T get(String id) { return byId.computeIfAbsent(class_2960.parse(id).toString(), factory); }

    public class_2960 method_10221(T value) { return class_2960.parse(idOf.apply(value)); }
}
