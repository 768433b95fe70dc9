package net.minecraft;

/** Stand-in of Minecraft's PlayerInventory (class_1661): 36 main slots, the selected one in hand. */
public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.EMPTY);
    public int selectedSlot;

    /** Puts the stack into the first empty slot; false when none is free. */
    public boolean method_7394(class_1799 stack) {
        for (int i = 0; i < field_7547.size(); i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
