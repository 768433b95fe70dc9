package net.minecraft;

/** Stand-in of Minecraft's BlockState (class_2680): one state per block. */
public record class_2680(class_2248 block) {
    public class_2248 method_26204() { return block; }
}
