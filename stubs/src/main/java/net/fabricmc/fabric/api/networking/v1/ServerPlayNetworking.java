// Stand-in for Fabric API's ServerPlayNetworking: the server's payload receivers, and sending to one player.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) { return RECEIVERS.containsKey(id); }

    public static void send(class_3222 player, class_8710 payload) {
        player.connection.toClient.add(PayloadTypeRegistry.playS2C().encode(payload));
    }

    /** Hands a packet that reached the server to the receiver of its id. */
    @SuppressWarnings("unchecked")
    public static void receive(byte[] packet, class_3222 player) {
        class_8710 payload = PayloadTypeRegistry.playC2S().decode(packet);
        var handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler != null) handler.receive(payload, new Context(player.server, player));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    /**
     * Unlike Fabric API's Context, this record gives the handler no response sender.
     */
    public record Context(MinecraftServer server, class_3222 player) {
    }
}
