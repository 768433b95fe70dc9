/*
 * Real PacketCodecs also has VAR_INT, BOOL and many more.
 */
package net.minecraft;

/** Stand-in of Minecraft's PacketCodecs (class_9135): STRING and INTEGER. */
public final class class_9135 {
    public static final class_9139<class_2540, String> field_48554 = new class_9139<>() {
        public String decode(class_2540 buf) { return buf.method_19772(); }

        public void encode(class_2540 buf, String value) { buf.method_10814(value); }
    };

    public static final class_9139<class_2540, Integer> field_49675 = new class_9139<>() {
        public Integer decode(class_2540 buf) { return buf.readInt(); }

        public void encode(class_2540 buf, Integer value) { buf.method_53002(value); }
    };
}
