/*
 * Builds a snapshot of a world's OneBlock state from its manager and sends it to players as a
 * OneBlockSyncPayload. sendSyncToClient targets one player, and broadcastSync repeats that for
 * each online player whose current world is the given one.
 */
package org.syvaren.oneblockmod;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.syvaren.oneblockmod.network.OneBlockSyncPayload;

public class OneBlockNetworking {

    public static void sendSyncToClient(class_3222 player, class_3218 world) {
        OneBlockManager manager = Oneblockmod.getManager(world);
        boolean hasPos = manager.hasOneBlockPos();
        // Sends null as the position when none has been set yet.
        class_2338 pos = hasPos ? manager.getOneBlockPos() : null;
        long blocksBroken = manager.getBlocksBroken();
        boolean finalPhaseCompleted = manager.isFinalPhaseCompleted();
        String phaseName = manager.getCurrentPhaseName();

        ServerPlayNetworking.send(player,
                new OneBlockSyncPayload(
                        pos,
                        blocksBroken,
                        finalPhaseCompleted,
                        phaseName));
    }

    public static void broadcastSync(MinecraftServer server, class_3218 world) {
        for (class_3222 p : server.method_3760().method_14571()) {
            // Reference comparison, so players in other worlds are skipped.
            if (p.method_37908() == world) {
                sendSyncToClient(p, world);
            }
        }
    }
}
