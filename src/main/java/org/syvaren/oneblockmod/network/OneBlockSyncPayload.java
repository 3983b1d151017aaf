/*
 * Sends a position, a broken-block count, a final-phase flag and a phase name as one network
 * payload; CODEC pairs write with the private buffer constructor.
 */
package org.syvaren.oneblockmod.network;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Payload for synchronizing OneBlock state data.
 */
public record OneBlockSyncPayload(class_2338 pos, long blocksBroken, boolean finalPhaseCompleted, String phaseName)
        implements class_8710 {
    public static final class_8710.class_9154<OneBlockSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("oneblockmod", "sync_data"));

    public static final class_9139<class_9129, OneBlockSyncPayload> CODEC =
            class_9139.method_56438(OneBlockSyncPayload::write, OneBlockSyncPayload::new);

    private OneBlockSyncPayload(class_9129 buf) {
        // Reads fields in the same order write puts them; a false leading flag means no position
        // was sent, so pos comes back null.
        this(buf.readBoolean() ? buf.method_10811() : null,
                buf.readLong(),
                buf.readBoolean(),
                buf.method_19772());
    }

    private void write(class_9129 buf) {
        // The leading flag lets a null pos be sent, with position bytes written only when it is
        // true.
        boolean hasPos = pos != null;
        buf.method_52964(hasPos);
        if (hasPos) buf.method_10807(pos);
        buf.method_52974(blocksBroken);
        buf.method_52964(finalPhaseCompleted);
        buf.method_10814(phaseName);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
