/*
 * Stand-in of Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction, on
 * this side. A payload crosses as the bytes its registered codec writes.
 */
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_2540> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_2540> S2C = new PayloadTypeRegistry<>();

    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry<class_2540> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_2540> playS2C() { return S2C; }

    /**
     * Returns nothing here, while Fabric API's register returns the payload's CustomPayload.Type.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.putIfAbsent(id.id(), codec) != null) {
            throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
        }
    }

    @SuppressWarnings("unchecked")
    private class_9139<class_2540, class_8710> codec(class_2960 id) {
        class_9139<?, ?> codec = codecs.get(id);
        if (codec == null) throw new IllegalArgumentException("Payload type " + id + " is not registered");
        return (class_9139<class_2540, class_8710>) codec;
    }

    /**
     * Not in Fabric API: writes the payload with the codec registered under its id.
     */
    public byte[] encode(class_8710 payload) {
        class_2540 buf = new class_2540();
        codec(payload.method_56479().id()).encode(buf, payload);
        return buf.toByteArray();
    }

    public class_8710 decode(String id, byte[] bytes) {
        return codec(class_2960.parse(id)).decode(new class_2540(bytes));
    }
}
