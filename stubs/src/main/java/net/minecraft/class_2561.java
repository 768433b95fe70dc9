package net.minecraft;

/** Stand-in of Minecraft's Text (class_2561): a literal string. */
public interface class_2561 {
    static class_5250 method_43470(String string) { return new class_5250(string); }

    static class_5250 method_43473() { return new class_5250(""); }

    String getString();
}
