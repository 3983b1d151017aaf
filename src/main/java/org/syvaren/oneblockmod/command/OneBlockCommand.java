/*
 * Registers four Brigadier commands. Each looks up the world's OneBlockManager through
 * Oneblockmod.getManager, then reads or changes its state. The commands set the OneBlock position,
 * open the shop once 500 blocks are broken, print a status report with every phase's progress, and
 * jump to a phase by setting the block count to that phase's threshold. The phase thresholds
 * appear twice, inline in the info command and in getBlocksBrokenForPhase. Both copies must change
 * together, or the report's "current" marker will disagree with the listed thresholds.
 */
package org.syvaren.oneblockmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_747;

import org.syvaren.oneblockmod.OneBlockManager;
import org.syvaren.oneblockmod.Oneblockmod;
import org.syvaren.oneblockmod.shop.ShopScreenHandler;

public class OneBlockCommand {

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		
		// /oneblocktarget <x> <y> <z>
		dispatcher.register(class_2170.method_9247("oneblocktarget")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9244("x", IntegerArgumentType.integer())
						.then(class_2170.method_9244("y", IntegerArgumentType.integer())
								.then(class_2170.method_9244("z", IntegerArgumentType.integer())
										.executes(ctx -> {
											// integer() sets no bounds, so any int coordinate is
											// accepted.
											int x = IntegerArgumentType.getInteger(ctx, "x");
											int y = IntegerArgumentType.getInteger(ctx, "y");
											int z = IntegerArgumentType.getInteger(ctx, "z");
											class_2168 src = ctx.getSource();
											// The source's world is used, so the position is
											// stored in that world's manager.
											class_3218 world = src.method_9225();
											OneBlockManager manager = Oneblockmod.getManager(world);

											manager.setOneBlockPos(world, new class_2338(x, y, z));

											src.method_9226(() -> class_2561.method_43470("✔ ")
													.method_27692(class_124.field_1060)
													.method_10852(class_2561.method_43470("OneBlock position set to ").method_27692(class_124.field_1080))
													.method_10852(class_2561.method_43470(x + " " + y + " " + z).method_27692(class_124.field_1054)), true);
											return 1;
										}))))
		);

		// /shop
		dispatcher.register(class_2170.method_9247("shop")
				.executes(ctx -> {
					class_2168 src = ctx.getSource();
					// This is null for a source that is not a player; the command then returns 0,
					// which Brigadier counts as no success.
					class_3222 player = src.method_44023();
					if (player == null) return 0;

					// The shop takes the player's world, while the other commands use the source's
					// world.
					class_3218 world = player.method_51469();
					OneBlockManager manager = Oneblockmod.getManager(world);
					long broken = manager.getBlocksBroken();

					// 500 matches the Phase 5 threshold, so 499 stays locked and 500 opens the
					// shop. A locked attempt still returns 1.
					if (broken < 500) {
						player.method_7353(class_2561.method_43470("✗ Shop locked!").method_27692(class_124.field_1061), false);
						return 1;
					}

					// The factory builds a new ShopScreenHandler from the sync id and inventory
					// each time; the third lambda argument is unused.
					player.method_17355(new class_747(
							(syncId, inv, playerEntity) -> new ShopScreenHandler(syncId, inv),
							class_2561.method_43470("💎 OneBlock Shop")
					));
					return 1;
				})
		);

		// /oneblockinfo
		dispatcher.register(class_2170.method_9247("oneblockinfo")
				.executes(ctx -> {
					class_2168 src = ctx.getSource();
					class_3218 world = src.method_9225();
					OneBlockManager manager = Oneblockmod.getManager(world);
					// The count and name are read once, so every line below reports the same
					// snapshot.
					long broken = manager.getBlocksBroken();
					String phaseName = manager.getCurrentPhaseName();

					src.method_9226(() -> class_2561.method_43470("━━━━━━━━━━━━━━━━━━━━━━━━━━━").method_27692(class_124.field_1065), false);
					src.method_9226(() -> class_2561.method_43470("     ⬛ OneBlock Info ⬛").method_27695(class_124.field_1065, class_124.field_1067), false);
					src.method_9226(() -> class_2561.method_43470("━━━━━━━━━━━━━━━━━━━━━━━━━━━").method_27692(class_124.field_1065), false);
					src.method_9226(() -> class_2561.method_43470("📍 Current Phase: ").method_27692(class_124.field_1080)
							.method_10852(class_2561.method_43470(phaseName).method_27695(class_124.field_1075, class_124.field_1067)), false);
					src.method_9226(() -> class_2561.method_43470("⛏ Blocks broken: ").method_27692(class_124.field_1080)
							.method_10852(class_2561.method_43470(String.valueOf(broken)).method_27695(class_124.field_1060, class_124.field_1067)), false);

					// The position line is skipped while no position has been set.
					if (manager.hasOneBlockPos()) {
						class_2338 pos = manager.getOneBlockPos();
						src.method_9226(() -> class_2561.method_43470("🌍 Position: ")
								.method_27692(class_124.field_1080)
								.method_10852(class_2561.method_43470(pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260())
										.method_27692(class_124.field_1054)), false);
					}

					src.method_9226(() -> class_2561.method_43470(""), false);

					// Progress per ogni fase
					src.method_9226(() -> class_2561.method_43470("━━━ 🎯 Phase Progress ━━━").method_27692(class_124.field_1065), false);

					// Each call passes its phase's lower threshold, copied from
					// getBlocksBrokenForPhase.
					showPhaseStatus(src, 1, "Plains", 0, broken);
					showPhaseStatus(src, 2, "Underground", 50, broken);
					showPhaseStatus(src, 3, "Winter", 150, broken);
					showPhaseStatus(src, 4, "Ocean", 300, broken);
					showPhaseStatus(src, 5, "Jungle", 500, broken);
					showPhaseStatus(src, 6, "Swamp", 750, broken);
					showPhaseStatus(src, 7, "Dungeon", 1000, broken);
					showPhaseStatus(src, 8, "Desert", 1300, broken);
					showPhaseStatus(src, 9, "Nether", 1700, broken);
					showPhaseStatus(src, 10, "The End", 2200, broken);
					showPhaseStatus(src, 11, "End Advanced", 2800, broken);
					showPhaseStatus(src, 12, "Sky Islands", 3500, broken);
					showPhaseStatus(src, 13, "Ancient Tech", 4300, broken);
					showPhaseStatus(src, 14, "Mythic", 5200, broken);
					showPhaseStatus(src, 15, "Chaos", 6200, broken);

					src.method_9226(() -> class_2561.method_43470("━━━━━━━━━━━━━━━━━━━━━━━━━━━").method_27692(class_124.field_1065), false);
					return 1;
				})
		);

		// /oneblocksetphase <phase>
		dispatcher.register(class_2170.method_9247("oneblocksetphase")
				.requires(source -> source.method_9259(2))
				.then(class_2170.method_9244("phase", IntegerArgumentType.integer(1, 15))
						.executes(ctx -> {
							int phase = IntegerArgumentType.getInteger(ctx, "phase");
							class_2168 src = ctx.getSource();
							class_3218 world = src.method_9225();
							OneBlockManager manager = Oneblockmod.getManager(world);

							// The count is set to the phase's exact lower bound: phase 7 gives
							// 1000, the first count inside Phase 7.
							long newBroken = getBlocksBrokenForPhase(phase);
							manager.setBlocksBroken(world, newBroken);

							src.method_9226(() -> class_2561.method_43470("✔ ").method_27695(class_124.field_1060, class_124.field_1067)
											.method_10852(class_2561.method_43470("Jumped to Phase " + phase).method_27695(class_124.field_1075, class_124.field_1067))
											.method_10852(class_2561.method_43470(" (" + newBroken + " blocks)").method_27692(class_124.field_1063)),
									true);
							return 1;
						}))
		);
	}

	/**
	 * Prints one report line marked current, unlocked or locked.
	 */
	private static void showPhaseStatus(class_2168 src, int phaseNum, String phaseName, long requiredBlocks, long currentBlocks) {
		boolean unlocked = currentBlocks >= requiredBlocks;
		// A phase is current when it is unlocked and the count is below the next phase's
		// threshold; phase 15 has no next phase. With 520 broken, phase 5 (500) is current because
		// 520 < 750, phases 1 to 4 are unlocked, and 6 and above are locked.
		boolean current = unlocked && (phaseNum == 15 || currentBlocks < getBlocksBrokenForPhase(phaseNum + 1));

		String prefix = current ? "▶ " : (unlocked ? "✔ " : "✗ ");
		class_124 color = current ? class_124.field_1075 : (unlocked ? class_124.field_1060 : class_124.field_1063);

		src.method_9226(() -> class_2561.method_43470(prefix + "Phase " + phaseNum + " - " + phaseName)
				.method_27692(color)
				.method_10852(class_2561.method_43470(" (" + requiredBlocks + "+ blocks)").method_27692(class_124.field_1063)), false);
	}

	/**
	 * Maps a phase number from 1 to 15 to the count at which it starts. Any other value returns 0.
	 * showPhaseStatus asks only for 2 to 15 here, because the phase-15 check short-circuits first.
	 */
	private static long getBlocksBrokenForPhase(int phase) {
		return switch (phase) {
			case 1 -> 0;
			case 2 -> 50;
			case 3 -> 150;
			case 4 -> 300;
			case 5 -> 500;
			case 6 -> 750;
			case 7 -> 1000;
			case 8 -> 1300;
			case 9 -> 1700;
			case 10 -> 2200;
			case 11 -> 2800;
			case 12 -> 3500;
			case 13 -> 4300;
			case 14 -> 5200;
			case 15 -> 6200;
			default -> 0;
		};
	}
}
