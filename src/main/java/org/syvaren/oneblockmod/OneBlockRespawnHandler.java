/*
 * Registers a respawn listener that runs after a death respawn. It moves the player to the cell
 * above the world's stored OneBlock position, prints a four-line chat notice and logs the move. If
 * the respawn was not a death, or no position is stored, the listener returns early and the normal
 * respawn placement stays.
 */
package org.syvaren.oneblockmod;

import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

public class OneBlockRespawnHandler {

    public static void register() {
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // Only respawns with alive set to false are handled; any other respawn keeps its
            // normal placement.
            if (alive) return;

            class_3218 world = newPlayer.method_51469();
            OneBlockManager manager = Oneblockmod.getManager(world);

            if (!manager.hasOneBlockPos()) {
                // No OneBlock yet → use world spawn as fallback
                return;
            }

            class_2338 oneBlockPos = manager.getOneBlockPos();

            // method_10086(1) takes the position one step up, so the player is placed on top of
            // the OneBlock rather than inside it.
            class_243 respawnPos = class_243.method_24953(oneBlockPos.method_10086(1));

            // Built with the player's own world, so the player stays in the dimension whose
            // manager supplied the position.
            class_5454 target = new class_5454(
                    world,
                    respawnPos,
                    class_243.field_1353,
                    0, 0,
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

            // Logs each relocation with the player name, the position and the world.
            Oneblockmod.LOGGER.info("Player " + newPlayer.method_5477().getString() +
                    " respawned at OneBlock (" + oneBlockPos.method_23854() + ") in world " +
                    world.method_27983().method_29177());
        });
    }
}
