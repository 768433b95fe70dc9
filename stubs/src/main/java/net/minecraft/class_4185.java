package net.minecraft;

/** Stand-in of Minecraft's ButtonWidget (class_4185): a label that runs its action when pressed. */
public class class_4185 implements class_364 {
    private final class_2561 message;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) { return new class_7840(message, onPress); }

    public String getLabel() { return message.getString(); }

    public void press() { onPress.onPress(this); }

    @Override
    public void render(class_332 context) { context.drawButton(getLabel()); }

    /** ButtonWidget.PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;

        class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * Ignores the position and size, which the game's builder applies to the button.
         */
        public class_7840 method_46434(int x, int y, int width, int height) { return this; }

        public class_4185 method_46431() { return new class_4185(message, onPress); }
    }
}
