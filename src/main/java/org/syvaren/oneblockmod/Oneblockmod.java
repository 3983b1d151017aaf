/*
 * Mod entry point that wires the OneBlock logic into server events. It keeps one OneBlockManager
 * per world instance and loads it when that world loads. It intercepts breaks of the stored block
 * so the manager replaces the block instead of the normal break, then broadcasts the new state to
 * players in that world. It also registers the sync payloads, answers client requests with a sync,
 * and moves dead players above the OneBlock on respawn.
 */
package org.syvaren.oneblockmod;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_5454;
import net.minecraft.class_7699;
import net.minecraft.class_7923;

import org.syvaren.oneblockmod.command.OneBlockCommand;
import org.syvaren.oneblockmod.network.OneBlockRequestPayload;
import org.syvaren.oneblockmod.network.OneBlockSyncPayload;
import org.syvaren.oneblockmod.shop.ShopScreenHandler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Oneblockmod implements ModInitializer {
    public static final String MOD_ID = "oneblockmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * WeakHashMap keys on the world instance, so an entry can be dropped once that world is no
     * longer referenced elsewhere; getManager then creates a fresh, unloaded manager.
     */
    private static final Map<class_3218, OneBlockManager> WORLD_MANAGERS = new WeakHashMap<>();

    public static OneBlockManager getManager(class_3218 world) {
        // computeIfAbsent creates the manager on first use; it holds only defaults until
        // ensureLoaded runs through one of its loading methods.
        return WORLD_MANAGERS.computeIfAbsent(world, w -> new OneBlockManager());
    }

    // Shop GUI Handler (registered here once)
    public static final class_3917<ShopScreenHandler> SHOP_SCREEN_HANDLER = class_2378.method_10230(
            class_7923.field_41187,
            class_2960.method_60655(MOD_ID, "shop"),
            new class_3917<>(ShopScreenHandler::new, class_7699.method_45397())
    );

    @Override
    public void onInitialize() {
        LOGGER.info("======================================");
        LOGGER.info(" One Block Challenge Mod by ExampleDev");
        LOGGER.info(" Version: 0.3.0-Beta (Hotfix 1) (13.03.2026)");
        LOGGER.info(" Minecraft: 1.21.4");
        LOGGER.info(" Status: Per-world data support enabled and fully loaded!");
        LOGGER.info("======================================");

        // Commands are added inside the callback, so they exist only once the callback fires with
        // a dispatcher.
        CommandRegistrationCallback.EVENT.register((dispatcher, s, e) -> {
            OneBlockCommand.register(dispatcher);
            LOGGER.info("Commands registered!");
        });

        // Reads the save file as soon as a world loads, so later syncs see stored data rather than
        // defaults.
        ServerWorldEvents.LOAD.register((server, world) -> {
            OneBlockManager manager = getManager(world);
            manager.loadFromWorld(world);
            LOGGER.info("OneBlock data loaded for world: " + world.method_27983().method_29177());
        });

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Non-server worlds and non-server players pass through, and returning true lets the
            // break proceed as usual.
            if (!(world instanceof class_3218 serverWorld)) return true;
            if (!(player instanceof class_3222 serverPlayer)) return true;

            OneBlockManager manager = getManager(serverWorld);

            // Returning false cancels the normal break at the stored position.
            // class_2248.method_9511 is called with the broken state first, before
            // handleOneBlockBroken overwrites the block at pos.
            if (manager.hasOneBlockPos() && manager.getOneBlockPos().equals(pos)) {
                class_2248.method_9511(state, serverWorld, pos, blockEntity, player, player.method_6047());
                manager.handleOneBlockBroken(serverWorld, pos, serverPlayer);
                // The broadcast runs after the manager has counted and saved, so clients receive
                // the updated count and phase.
                OneBlockNetworking.broadcastSync(serverWorld.method_8503(), serverWorld);
                return false;
            }
            return true;
        });

        // Networking
        PayloadTypeRegistry.playS2C().register(OneBlockSyncPayload.ID, OneBlockSyncPayload.CODEC);
        // Both payload types are registered during initialization, before the receiver below and
        // the sync sends use them.
        PayloadTypeRegistry.playC2S().register(OneBlockRequestPayload.ID, OneBlockRequestPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(OneBlockRequestPayload.ID, (payload, context) -> {
            // The reply is queued on the server through execute and reads the requesting player's
            // world when the task runs.
            context.server().execute(() -> {
                class_3222 player = context.player();
                class_3218 world = player.method_51469();
                OneBlockNetworking.sendSyncToClient(player, world);
            });
        });

        // Respawn at OneBlock
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            if (alive) return; // only on actual death respawn

            // The respawned player's world decides which manager, and therefore which stored
            // position, applies.
            class_3218 world = newPlayer.method_51469();
            OneBlockManager manager = getManager(world);

            if (!manager.hasOneBlockPos()) {
                // No OneBlock yet → keep default world spawn
                return;
            }

            class_2338 oneBlockPos = manager.getOneBlockPos();

            // Always one block ABOVE the OneBlock
            class_243 respawnPos = class_243.method_24953(oneBlockPos.method_10086(1));

            class_5454 target = new class_5454(
                    world,
                    respawnPos,
                    class_243.field_1353,
                    0f,
                    0f,
                    Set.of(),
                    class_5454.field_52245
            );

            newPlayer.method_61275(target);

            // Colorful respawn message
            newPlayer.method_7353(class_2561.method_43470("━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                    .method_27692(class_124.field_1063), false);

            newPlayer.method_7353(class_2561.method_43470("  ⚰ ").method_27692(class_124.field_1061)
                    .method_10852(class_2561.method_43470("You died!").method_27692(class_124.field_1080)), false);

            newPlayer.method_7353(class_2561.method_43470("  🏠 ").method_27692(class_124.field_1060)
                    .method_10852(class_2561.method_43470("Respawned at OneBlock").method_27692(class_124.field_1075)), false);

            newPlayer.method_7353(class_2561.method_43470("━━━━━━━━━━━━━━━━━━━━━━━━━━━")
                    .method_27692(class_124.field_1063), false);

            LOGGER.info("Player " + newPlayer.method_5477().getString()
                    + " respawned at OneBlock (" + oneBlockPos.method_23854()
                    + ") in world " + world.method_27983().method_29177());
        });

        LOGGER.info("OneBlock Challenge initialized - Per-world data support enabled!");
    }
}
