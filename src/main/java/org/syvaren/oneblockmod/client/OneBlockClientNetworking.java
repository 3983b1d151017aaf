/*
 * Holds the client's copy of the OneBlock state sent by the server in OneBlockSyncPayload, and
 * asks for it with OneBlockRequestPayload. registerClientPackets must run once at startup so
 * incoming syncs reach the static fields. reset restores the defaults, and the getters feed the
 * HUD.
 */
package org.syvaren.oneblockmod.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;

import org.syvaren.oneblockmod.network.OneBlockRequestPayload;
import org.syvaren.oneblockmod.network.OneBlockSyncPayload;

@Environment(EnvType.CLIENT)
public class OneBlockClientNetworking {
    private static class_2338 clientOneBlockPos = null;
    private static long clientBlocksBroken = 0;
    private static boolean clientFinalPhaseCompleted = false;
    private static String clientPhaseName = "Phase 1 - Plains";
    /**
     * Set only by the sync receiver and cleared by reset, so readers can tell defaults from real
     * server values.
     */
    private static boolean dataReceived = false;

    public static void registerClientPackets() {
        ClientPlayNetworking.registerGlobalReceiver(OneBlockSyncPayload.ID, (payload, context) -> {
          // Copying on the client thread means the fields change on the thread that draws the HUD,
          // so a frame never sees half of one update.
          context.client().execute(() -> {
    clientOneBlockPos = payload.pos();
    clientBlocksBroken = payload.blocksBroken();
    clientFinalPhaseCompleted = payload.finalPhaseCompleted();
    clientPhaseName = payload.phaseName();

    dataReceived = true;            
});
        });
    }

    public static void requestSync() {
        // If the server has not announced this payload, nothing is sent, no sync arrives and
        // hasData stays false.
        if (ClientPlayNetworking.canSend(OneBlockRequestPayload.ID)) {
            ClientPlayNetworking.send(new OneBlockRequestPayload());
        }
    }

    public static void reset() {
        clientOneBlockPos = null;
        clientBlocksBroken = 0;
        clientFinalPhaseCompleted = false;
        clientPhaseName = "Phase 1 - Plains";
        dataReceived = false;
    }

    public static boolean hasData() {
        return dataReceived;
    }

    public static class_2338 getOneBlockPos() {
        return clientOneBlockPos;
    }

    public static long getBlocksBroken() {
        return clientBlocksBroken;
    }

    public static boolean isFinalPhaseCompleted() {
        return clientFinalPhaseCompleted;
    }
    
    public static String getPhaseName() {
        return clientPhaseName;
    }
}
