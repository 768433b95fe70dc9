/* Stand-in of Minecraft's DrawContext (class_332): records the text drawn, buttons and fields numbered. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> lines = new ArrayList<>();
    private int buttons;
    private int fields;

    /**
     * Draws nothing, unlike the game.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {}

    public void method_49601(int x, int y, int width, int height, int color) {}

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        lines.add(text.getString());
    }

    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        lines.add(text.getString());
        // Counts six pixels per character, where the game measures the real glyph widths.
        return x + text.getString().length() * 6;
    }

    public void drawButton(String label) { lines.add("button " + ++buttons + ": " + label); }

    public void drawField(String text) { lines.add("field " + ++fields + ": " + text); }
}
