/*
 * Has no style or siblings, unlike the game.
 */
package net.minecraft;

/** Stand-in of Minecraft's MutableText (class_5250). */
public class class_5250 implements class_2561 {
    private final String string;

    public class_5250(String string) { this.string = string; }

    @Override
    public String getString() { return string; }

    @Override
    public String toString() { return string; }
}
