package net.minecraft;

/** Stand-in of Minecraft's NbtString (class_2519). */
public record class_2519(String value) implements class_2520 {
    public static class_2519 method_23256(String value) { return new class_2519(value); }

    @Override
    public byte getType() { return 8; }
}
