// Stand-in for Fabric API's ClientPlayNetworking: the client's payload receivers, and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /**
     * Checks the server side's receiver table, where Fabric checks the channels the connected
     * server declared.
     */
    public static boolean canSend(class_8710.class_9154<?> id) { return ServerPlayNetworking.hasReceiver(id); }

    public static void send(class_8710 payload) {
        class_310.method_1551().connection.toServer.add(PayloadTypeRegistry.playC2S().encode(payload));
    }

    /** Hands a packet that reached the client to the receiver of its id. */
    @SuppressWarnings("unchecked")
    public static void receive(byte[] packet, class_310 client) {
        class_8710 payload = PayloadTypeRegistry.playS2C().decode(packet);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(client));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
