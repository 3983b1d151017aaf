// Stand-in for Minecraft's PacketByteBuf (intermediary class_2540): a netty ByteBuf over the given buffer's bytes.
package net.minecraft;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {
    public class_2540(ByteBuf parent) { super(parent); }

    public class_2540 method_52964(boolean value) {
        writeBoolean(value);
        return this;
    }

    public class_2540 method_52974(long value) {
        writeLong(value);
        return this;
    }

    public class_2540 method_10807(class_2338 pos) {
        // Three ints, where PacketByteBuf packs the position into one long.
        writeInt(pos.method_10263()).writeInt(pos.method_10264()).writeInt(pos.method_10260());
        return this;
    }

    public class_2338 method_10811() { return new class_2338(readInt(), readInt(), readInt()); }

    public class_2540 method_10814(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // An int length prefix, where PacketByteBuf writes a VarInt.
        writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public String method_19772() { return readCharSequence(readInt(), StandardCharsets.UTF_8).toString(); }
}
