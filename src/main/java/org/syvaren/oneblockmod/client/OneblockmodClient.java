/*
 * Sets up the client side of the mod: the shop screen, the sync receiver, connection handlers, a
 * block-break predictor and a HUD overlay. Joining clears the synced data and requests a fresh
 * sync, and disconnecting clears it too, along with the Phase 15 effects. Breaking the synced
 * OneBlock position shows the count one higher for 200 ms. Each HUD frame draws the phase name and
 * block count, runs the one-time Phase 15 celebration when the phase name changes to one
 * containing "Phase 15", and counts down the centered title.
 */
package org.syvaren.oneblockmod.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.client.player.ClientPlayerBlockBreakEvents;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3929;
import net.minecraft.class_746;
import net.minecraft.class_9779;

import org.syvaren.oneblockmod.Oneblockmod;

@Environment(EnvType.CLIENT)
public class OneblockmodClient implements ClientModInitializer {

	/**
	 * Latched once the celebration runs, so it fires at most once per connection; both connection
	 * handlers clear it.
	 */
	private static boolean phase15Triggered = false;
	/**
	 * Phase name seen on the previous HUD frame; it is null after join or disconnect, so the first
	 * frame only records the name.
	 */
	private static String lastPhaseName = null;

	/**
	 * Local guess shown in place of the synced count while usePrediction is true.
	 */
	private static long predictedBlocksBroken = 0;
	private static boolean usePrediction = false;

	private static int titleTicks = 0;
	/**
	 * Decremented once per HUD render rather than per game tick, so the title stays for 80 drawn
	 * frames.
	 */
	private static final int TITLE_DURATION = 80;

	@Override
	public void onInitializeClient() {

		// =========================
		// 1. GUI REGISTRATION
		// =========================
		class_3929.method_17542(
				Oneblockmod.SHOP_SCREEN_HANDLER,
				ShopScreen::new
		);

		// =========================
		// 2. NETWORK INITIATION
		// =========================
		OneBlockClientNetworking.registerClientPackets();

		// =========================
		// 3. RESET ON JOIN / DISCONNECT
		// =========================
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
			// Reset local variables
			OneBlockClientNetworking.reset();

			// Clearing before the request removes values from a previous server, and hasData stays
			// false until this server's reply lands.
			OneBlockClientNetworking.requestSync();

			// Reset visual variables
			phase15Triggered = false;
			lastPhaseName = null;
			titleTicks = 0;
		});

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			// Reset all data
			OneBlockClientNetworking.reset();

			// Reset animations
			phase15Triggered = false;
			lastPhaseName = null;
			titleTicks = 0;
		});

		// =========================
		// 4. PREDICTED OPTIMISTIC UI
		// =========================
		ClientPlayerBlockBreakEvents.AFTER.register((world, player, pos, state) -> {
			// Skips the event unless field_9236 is set on the world.
			if (!world.field_9236) return;

			class_2338 oneBlock = OneBlockClientNetworking.getOneBlockPos();
			if (oneBlock != null && oneBlock.equals(pos)) {
				// Example: with 41 blocks synced, breaking the OneBlock shows 42 right away
				// instead of waiting for the server's update.
				predictedBlocksBroken = OneBlockClientNetworking.getBlocksBroken() + 1;
				usePrediction = true;

				// Reset prediction dopo 200ms
				new Thread(() -> {
					// After 200 ms the HUD goes back to the synced count, whether or not the
					// server's new value has arrived; an interrupt just ends the wait early.
					try { Thread.sleep(200); } catch (InterruptedException ignored) {}
					usePrediction = false;
				}).start();
			}
		});

		// =========================
		// 5. HUD RENDERING
		// =========================
		HudRenderCallback.EVENT.register(this::renderOneBlockHUD);
	}

	private void renderOneBlockHUD(class_332 context, class_9779 tickCounter) {
		class_310 client = class_310.method_1551();
		// The HUD callback also runs when no world is loaded, so nothing is drawn without a player
		// and a world.
		if (client == null || client.field_1724 == null || client.field_1687 == null) return;

		// Verify if data is synced
		if (!OneBlockClientNetworking.hasData()) return;

		class_2338 pos = OneBlockClientNetworking.getOneBlockPos();
		if (pos == null) return;

		// The count is styled with field_1054 while predicted and field_1060 once synced, so the
		// two states look different.
		long blocksBroken = usePrediction ? predictedBlocksBroken : OneBlockClientNetworking.getBlocksBroken();
		String phaseName = OneBlockClientNetworking.getPhaseName();

		// Detect Phase 15 trigger
		if (lastPhaseName != null && !lastPhaseName.equals(phaseName) && phaseName.contains("Phase 15") && !phase15Triggered) {
			// Fires only when the name changes to one containing "Phase 15", so joining a world
			// already in that phase shows nothing.
			triggerPhase15(client);
			phase15Triggered = true;
		}
		// Stored after the check so the next frame compares against this frame's name.
		lastPhaseName = phaseName;

		// Render HUD base
		int x = 10;
		int y = 10;

		class_2561 phaseText = class_2561.method_43470("⬛ ").method_27692(class_124.field_1065)
				.method_10852(class_2561.method_43470(phaseName).method_27695(class_124.field_1075, class_124.field_1067));
		context.method_27535(client.field_1772, phaseText, x, y, 0xFFFFFF);

		class_2561 blocksText = class_2561.method_43470("⛏ Blocks: ").method_27692(class_124.field_1080)
				.method_10852(class_2561.method_43470(String.valueOf(blocksBroken)).method_27695(usePrediction ? class_124.field_1054 : class_124.field_1060, class_124.field_1067));
		context.method_27535(client.field_1772, blocksText, x, y + 12, 0xFFFFFF);

		// Show title Phase 15 if active
		if (titleTicks > 0) {
			drawCenteredTitle(context, client, "FINAL PHASE COMPLETED", "The OneBlock secret is revealed!");
			// Example: triggerPhase15 sets 80, so the title is drawn on this frame and on the next
			// 79.
			titleTicks--;
		}
	}

	// =========================
	// PHASE 15 TRIGGERED
	// =========================
	private void triggerPhase15(class_310 client) {
		class_746 player = client.field_1724;
		if (player == null) return;

		player.method_7353(class_2561.method_43470(" "), false);
		player.method_7353(class_2561.method_43470("────────── 🎉 FINAL PHASE 🎉 ──────────").method_27692(class_124.field_1065), false);
		player.method_7353(class_2561.method_43470("You reached ").method_27692(class_124.field_1080)
				.method_10852(class_2561.method_43470("Phase 15 – Chaos!").method_27695(class_124.field_1079, class_124.field_1067)), false);
		player.method_7353(class_2561.method_43470("The OneBlock has revealed everything...").method_27695(class_124.field_1064, class_124.field_1056), false);
		player.method_7353(class_2561.method_43470("────────── Good Luck! ──────────").method_27692(class_124.field_1065), false);
		player.method_7353(class_2561.method_43470("→ FINAL PHASE UNLOCKED! ←").method_27695(class_124.field_1054, class_124.field_1067), true);

		// Sounds
		player.method_5783(class_3417.field_15195, 1.2f, 1.0f);
		player.method_5783(class_3417.field_14773, 0.35f, 0.8f);

		// Particles
		for (int i = 0; i < 30; i++) {
			// Spawns 30 particles one block above the player with random velocities: x and z
			// between -0.25 and 0.25, and y between 0 and 0.5.
			client.field_1687.method_8406(
					class_2398.field_11220,
					player.method_23317(),
					player.method_23318() + 1,
					player.method_23321(),
					(Math.random() - 0.5) * 0.5,
					Math.random() * 0.5,
					(Math.random() - 0.5) * 0.5
			);
		}

		// Title temporary
		titleTicks = TITLE_DURATION;
	}

	// =========================
	// DRAW CENTERED TITLE
	// =========================
	private void drawCenteredTitle(class_332 context, class_310 client, String main, String sub) {
		int screenW = client.method_22683().method_4486();
		int screenH = client.method_22683().method_4502();

		// Title principal
		int mainWidth = client.field_1772.method_1727(main);
		// Example: on a screen 320 wide with text 120 wide, x = (320 - 120) / 2 = 100; y sits a
		// quarter of the way down the screen.
		context.method_27535(
				client.field_1772,
				class_2561.method_43470(main).method_27695(class_124.field_1065, class_124.field_1067),
				(screenW - mainWidth) / 2,
				screenH / 4,
				0xFFFFFF
		);

		// Subtitle
		int subWidth = client.field_1772.method_1727(sub);
		// The subtitle is centered the same way, 18 pixels below the main title.
		context.method_27535(
				client.field_1772,
				class_2561.method_43470(sub).method_27692(class_124.field_1075),
				(screenW - subWidth) / 2,
				screenH / 4 + 18,
				0xFFFFFF
		);
	}
}
