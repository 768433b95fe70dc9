/* Stand-in of Fabric API's ClientPlayNetworking: client receivers, and sending to the server. */
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import host.Side;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    public static void send(class_8710 payload) {
        byte[] bytes = PayloadTypeRegistry.playC2S().encode(payload);
        String player = class_310.method_1551().field_1724.method_5477().getString();
        Side.wire.accept(new Object[] {player, payload.method_56479().id().toString(), bytes});
    }

    /** Host side: the bytes of a server's payload arrive at this client. */
    @SuppressWarnings("unchecked")
    public static void receive(class_310 client, String id, byte[] bytes) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(id, bytes);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(class_2960.parse(id));
        if (handler == null) return;
        // Runs the handler at once on the caller's thread, whereas Fabric API runs play payload
        // handlers on the client thread.
        handler.receive(payload, new Context() {
            public class_310 client() { return client; }
            public class_746 player() { return client.field_1724; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Unlike Fabric API's Context, this one has no response sender.
     */
    public interface Context {
        class_310 client();

        class_746 player();
    }
}
