package net.minecraft;

/** Stand-in of Minecraft's TextFieldWidget (class_342): an editable line of text. */
public class class_342 implements class_364 {
    private String text = "";
    private int maxLength = 32;

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {}

    /**
     * Unlike the game, this keeps text already longer than the new maximum.
     */
    public void method_1880(int maxLength) { this.maxLength = maxLength; }

    public void method_1852(String text) { this.text = text.length() > maxLength ? text.substring(0, maxLength) : text; }

    public String method_1882() { return text; }

    public void method_1858(boolean drawsBackground) {}

    @Override
    public void render(class_332 context) { context.drawField(text); }
}
