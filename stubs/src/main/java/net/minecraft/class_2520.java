/* Stand-in of Minecraft's NbtElement (class_2520). */
package net.minecraft;

import java.io.Serializable;

public interface class_2520 extends Serializable {
    /** 8 string, 9 list, 10 compound. */
    byte getType();
}
