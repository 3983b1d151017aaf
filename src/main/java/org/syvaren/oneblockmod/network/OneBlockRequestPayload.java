/*
 * Declares an empty payload under the identifier oneblockmod:request_sync. Because it carries no
 * fields, its codec is built from one shared instance, and method_56479 always returns the same ID
 * constant.
 */
package org.syvaren.oneblockmod.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Packet to request a synchronization of the OneBlock state.
 */
public record OneBlockRequestPayload() implements class_8710 {
    public static final class_8710.class_9154<OneBlockRequestPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("oneblockmod", "request_sync"));
    public static final class_9139<class_9129, OneBlockRequestPayload> CODEC = class_9139.method_56431(new OneBlockRequestPayload());

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
}
