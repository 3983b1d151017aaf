/*
 * Exercises the one-block rules: phase thresholds and replacement draws in OneBlockManager,
 * completion from the break count, tolerant loading of the per-world JSON save, the sync payload
 * codec, and shop offers and purchases driven through the Play script runner. Tests that need a
 * world build a MinecraftServer over the JUnit temporary directory, so saved files stay within one
 * test.
 */
package org.syvaren.oneblockmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.syvaren.oneblockmod.Play.count;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.netty.buffer.Unpooled;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9129;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syvaren.oneblockmod.network.OneBlockSyncPayload;
import org.syvaren.oneblockmod.shop.ShopData;
import org.syvaren.oneblockmod.shop.ShopOffer;

/**
 * The rules that the jobs rest on.
 */
class RulesTest {
    @TempDir
    Path save;

    /**
     * Builds a new server on each call; calls within one test share only the files in the save
     * directory.
     */
    private class_3218 overworld() {
        return new MinecraftServer(save).worlds.get("minecraft:overworld");
    }

    @Test
    void thePhaseStartsAtItsThresholdAndTheReplacementComesFromItsPool() {
        class_3218 world = overworld();
        OneBlockManager manager = new OneBlockManager();
        // 1299 still reads as phase 7 and 1300 as phase 8, so a phase begins exactly at its
        // threshold.
        manager.setBlocksBroken(world, 1299);
        assertEquals("Phase 7 - Dungeon", manager.getCurrentPhaseName());
        manager.setBlocksBroken(world, 1300);
        assertEquals("Phase 8 - Desert", manager.getCurrentPhaseName());

        class_2338 pos = new class_2338(0, 63, 0);
        manager.setOneBlockPos(world, pos);
        manager.setBlocksBroken(world, 0);
        Set<class_2248> phase1 = new HashSet<>(manager.getCurrentPhase().getBlockPool());
        Set<class_2248> drawn = new HashSet<>();
        // The count is reset to 49 before each of the 30 breaks, so every break is the one that
        // crosses into phase 2, giving many draws of that crossing.
        for (int i = 0; i < 30; i++) {
            manager.setBlocksBroken(world, 49);
            manager.handleOneBlockBroken(world, pos, null);
            drawn.add(world.method_8320(pos).block());
        }
        // After the last break the count is 50, so the current phase is phase 2 and each drawn
        // block must come from its pool.
        assertTrue(manager.getCurrentPhase().getBlockPool().containsAll(drawn));
        drawn.removeAll(phase1);
        assertFalse(drawn.isEmpty(), "blocks new in phase 2 are drawn on the crossing break");
    }

    @Test
    void finalPhaseCountsAsCompletedFromTheCountAlone() {
        OneBlockManager manager = new OneBlockManager();
        // 6199 is not complete and 6200 is, so completion rests on the count alone.
        manager.setBlocksBroken(overworld(), 6199);
        assertFalse(manager.isFinalPhaseCompleted());
        manager.setBlocksBroken(overworld(), 6200);
        assertTrue(manager.isFinalPhaseCompleted());
    }

    @Test
    void loadingToleratesNoFileAMissingCoordinateAndAMalformedFile() throws Exception {
        class_3218 world = overworld();
        // With no file yet, load gives a null x and a zero count.
        assertNull(OneBlockSaveData.load(world).x);
        assertEquals(0, OneBlockSaveData.load(world).blocksBroken);

        Path file = save.resolve("oneblock_data_overworld.json");
        // With y absent the position stays unset, yet the count of 12 is still read.
        Files.writeString(file, "{\"x\":1,\"z\":3,\"blocksBroken\":12}");
        OneBlockManager manager = new OneBlockManager();
        manager.loadFromWorld(world);
        assertFalse(manager.hasOneBlockPos());
        assertEquals(12, manager.getBlocksBroken());

        // Truncated JSON still loads, with y left null, instead of throwing.
        Files.writeString(file, "{\"x\":1, \"blocksBroken\":");
        assertNull(OneBlockSaveData.load(world).y);
    }

    @Test
    void theSyncPayloadCrossesItsCodecWithAndWithoutAPosition() {
        for (class_2338 pos : new class_2338[] {new class_2338(-5, 70, 12), null}) {
            OneBlockSyncPayload sent = new OneBlockSyncPayload(pos, 6201, true, "Phase 15 - Chaos");
            class_9129 buf = new class_9129(Unpooled.buffer());
            OneBlockSyncPayload.CODEC.encode(buf, sent);
            // Decodes from a buffer that wraps only the written bytes, from 0 to writerIndex, and
            // compares by equals.
            assertEquals(sent, OneBlockSyncPayload.CODEC.decode(new class_9129(Unpooled.wrappedBuffer(buf.array(), 0, buf.writerIndex()))));
        }
    }

    @Test
    void offersUnlockByPhaseWithLoreOnTheDisplayStackOnly() {
        // Phase 4 unlocks nothing; phase 7 yields 12 offers, and the last needs phase 7 itself.
        assertTrue(ShopData.getOffersForPhase(4).isEmpty());
        List<ShopOffer> offers = ShopData.getOffersForPhase(7);
        assertEquals(12, offers.size());
        assertEquals(7, offers.get(11).requiredPhase);
        // The display stack carries 5 lore lines, while the item actually handed over has none.
        assertEquals(5, offers.get(0).item.get(class_9334.field_49632).lines().size());
        assertNull(offers.get(0).actualItem.get(class_9334.field_49632));
    }

    @Test
    void theShopReadsItsPhaseFromThePhaseName() throws Exception {
        // The phase is set by command, so the shop reads it back from the phase name and lists the
        // same 12 offers.
        String shop = new Play(save).lines("/oneblocksetphase 7", "/shop", "screen");
        assertEquals(12, count(shop, "[item] "));
    }

    @Test
    void emeraldsAreTakenFromTheEarliestSlotsAndAFullInventoryDropsThePurchase() throws Exception {
        Play play = new Play(save);
        // Emeralds (field_8687) sit in slots 0 and 3; the purchase takes 14 from slot 0, leaving
        // 50, and the bought item lands in slot 4, the first empty one.
        String out = play.lines("/oneblocksetphase 5", "/shop", "give field_8687 64", "give field_8125 1", "give field_8497 1",
                "give field_8687 20", "click 1", "inv");
        assertTrue(out.contains("[inv] 0: field_8687 x50"));
        assertTrue(out.contains("[inv] 3: field_8687 x20"));
        assertTrue(out.contains("[inv] 4: field_8556 x1"));

        // 3000 emeralds fill the inventory; waiting 250 ms clears the click cooldown, and the
        // purchase spawns at the player's position.
        out = play.lines("give field_8687 3000", "wait 250", "click 0");
        assertTrue(out.contains("Purchased {field_1054}field_8377"));
        assertTrue(out.contains("[spawn] item field_8377 x1 at 0.0 64.0 0.0"));
    }

    @Test
    void aSecondClickWithin200MsIsIgnored() throws Exception {
        Play play = new Play(save);
        // The second click falls inside 200 ms and buys nothing; after 250 ms a click buys again.
        String out = play.lines("/oneblocksetphase 5", "/shop", "give field_8687 64", "click 3", "click 3");
        assertEquals(1, count(out, "Purchased"));
        assertEquals(1, count(play.lines("wait 250", "click 3"), "Purchased"));
    }
}
