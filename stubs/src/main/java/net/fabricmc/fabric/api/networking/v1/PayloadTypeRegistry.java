// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id, one registry for each direction;
// a packet's bytes are the payload's id and then what its codec writes.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(), C2S = new PayloadTypeRegistry();

    private final Map<String, class_9139<? super class_9129, ? extends class_8710>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() { return S2C; }
    public static PayloadTypeRegistry playC2S() { return C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // Registering an id twice replaces its codec here and returns nothing, where Fabric API
        // throws on a duplicate id and returns the type with its codec.
        codecs.put(id.id().toString(), codec);
    }

    @SuppressWarnings("unchecked")
    public byte[] encode(class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9129 buf = new class_9129(Unpooled.buffer());
        buf.method_10814(id.toString());
        ((class_9139<class_9129, class_8710>) codecs.get(id.toString())).encode(buf, payload);
        return ByteBufUtil.getBytes(buf);
    }

    public class_8710 decode(byte[] packet) {
        class_9129 buf = new class_9129(Unpooled.wrappedBuffer(packet));
        return codecs.get(buf.method_19772()).decode(buf);
    }
}
