/* Stand-in of Minecraft's NbtList (class_2499). */
package net.minecraft;

import java.util.ArrayList;

/**
 * Elements of mixed types are accepted here, while Minecraft's NbtList refuses an element whose
 * type differs from the list's.
 */
public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public String method_10608(int index) {
        return get(index) instanceof class_2519 string ? string.value() : "";
    }

    @Override
    public byte getType() { return 9; }
}
