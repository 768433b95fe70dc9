package net.minecraft;

/**
 * Stand-in of Minecraft's TypedActionResult (class_1271). Only the result is kept: the host reads
 * nothing else, so the value each factory takes is not stored.
 */
public class class_1271<T> {
    private final class_1269 result;

    private class_1271(class_1269 result) {
        this.result = result;
    }

    public static <T> class_1271<T> method_22427(T value) { return new class_1271<>(class_1269.field_5812); }

    public static <T> class_1271<T> method_22430(T value) { return new class_1271<>(class_1269.field_5811); }

    public static <T> class_1271<T> method_22431(T value) { return new class_1271<>(class_1269.field_5814); }

    public class_1269 getResult() { return result; }
}
