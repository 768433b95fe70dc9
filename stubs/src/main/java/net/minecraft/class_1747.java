package net.minecraft;

/** Stand-in of Minecraft's BlockItem (class_1747): an item that places its block. */
public class class_1747 extends class_1792 {
    public final class_2248 block;

    public class_1747(String id, class_2248 block) {
        super(id);
        this.block = block;
    }
}
