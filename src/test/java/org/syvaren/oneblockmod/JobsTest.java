/*
 * Drives the mod end to end through Play: each test starts the Game on its own temporary save
 * folder, types command and action lines, and asserts on the captured text, the per-dimension JSON
 * save files and the client values read through OneBlockClientNetworking. A second Play on the
 * same folder after a quit acts as a restart that reloads from those files. The mod's one-time
 * startup output is read from Play.firstStart rather than from the test's own start.
 */
package org.syvaren.oneblockmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.syvaren.oneblockmod.Play.count;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import net.minecraft.class_2338;
import net.minecraft.class_3929;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.syvaren.oneblockmod.client.OneBlockClientNetworking;

import standin.Game;

/**
 * One test for each job of the mod, played from the stand-in game on typed lines.
 */
class JobsTest {
    /**
     * BLOCK makes 0 63 0 the one block, DIRT places a block there and BREAK breaks it; after a
     * counted break the spot is refilled, so later BREAK lines need no new DIRT.
     */
    private static final String BLOCK = "/oneblocktarget 0 63 0";
    private static final String DIRT = "setblock 0 63 0 field_10566";
    private static final String BREAK = "break 0 63 0";

    /**
     * JUnit gives each test a new empty folder, so no test sees another test's save files.
     */
    @TempDir
    Path save;

    /**
     * Written before Play starts and named as the mod reads it, so the first load already finds
     * this data.
     */
    private void saved(String dimension, String json) throws Exception {
        Files.writeString(save.resolve("oneblock_data_" + dimension + ".json"), json);
    }

    @Test
    void serverStartLogsTheBannerAndRegistersCommandsAndWorldLoading() throws Exception {
        new Play(save);
        // Checked on firstStart and not on this start's output, because the mod initialises once
        // per process and only the first test to start sees the banner.
        assertTrue(Play.firstStart.contains("One Block Challenge Mod"));
        assertTrue(Play.firstStart.contains("Commands registered!"));
        assertTrue(Play.firstStart.contains("OneBlock data loaded for world: minecraft:the_end"));
    }

    @Test
    void clientStartRegistersTheShopScreenAndAsksForASyncOnJoin() throws Exception {
        new Play(save);
        // A screen provider registered for the shop handler shows that the client entrypoint ran.
        assertNotNull(class_3929.PROVIDERS.get(Oneblockmod.SHOP_SCREEN_HANDLER));
        // True right after the start with no typed line, so joining alone asked for and received a
        // sync.
        assertTrue(OneBlockClientNetworking.hasData());
    }

    @Test
    void setTheOneBlockSavesItAndRefusesANonOp() throws Exception {
        Play play = new Play(save);
        assertTrue(play.lines("/oneblocktarget 4 70 -2").contains("OneBlock position set to {field_1054}4 70 -2"));
        assertEquals(-2, play.file("overworld").get("z").getAsInt());
        // After op 0 the command's requirement rejects the source, so the dispatcher reports the
        // command as unknown rather than refused, and the saved x stays 4.
        assertTrue(play.lines("op 0", "/oneblocktarget 1 1 1").contains("[error] Unknown or incomplete command"));
        assertEquals(4, play.file("overworld").get("x").getAsInt());
    }

    @Test
    void breakingTheOneBlockCountsRefillsAnnouncesAndSpawns() throws Exception {
        // With 49 saved, the next counted break makes 50, the start of Phase 2, so one break shows
        // the drop, the phase announcement and the refill.
        saved("overworld", "{\"x\":0,\"y\":63,\"z\":0,\"blocksBroken\":49}");
        Play play = new Play(save);
        String out = play.lines("setblock 0 63 0 field_10443", BREAK);
        // The drop appears at the block's centre: 0 63 0 plus 0.5 on each axis.
        assertTrue(out.contains("[spawn] item field_10443 x1 at 0.5 63.5 0.5"));
        assertTrue(out.contains("[actionbar] {field_1075,field_1067}▶ Phase 2 - Underground"));
        assertTrue(out.contains("[sound] field_14709"));
        // The refill must be neither the block just broken nor field_10124.
        assertTrue(out.contains("[block] 0, 63, 0 is now field_") && !out.contains("now field_10443") && !out.contains("now field_10124"));
        assertEquals(50, play.file("overworld").get("blocksBroken").getAsLong());
        assertEquals(50, OneBlockClientNetworking.getBlocksBroken());

        // A block away from the one block breaks as usual and leaves field_10124, and the saved
        // count stays 50.
        assertTrue(play.lines("setblock 5 63 5 field_10340", "break 5 63 5").contains("[block] 5, 63, 5 is now field_10124"));
        assertEquals(50, play.file("overworld").get("blocksBroken").getAsLong());

        // If a break spawns a mob 5% of the time, no mob in 300 breaks has probability 0.95^300,
        // about 2 in 10 million.
        String[] breaks = new String[300];
        java.util.Arrays.fill(breaks, BREAK);
        assertTrue(Pattern.compile("\\[spawn] field_6\\d+ at").matcher(play.lines(breaks)).find(), "about 5% spawn a mob");
    }

    @Test
    void eachWorldKeepsItsOwnDataAcrossRestarts() throws Exception {
        // quit ends the session so that the next Play on the same folder reloads from the files.
        new Play(save).lines("/oneblocktarget 1 2 3", "setblock 1 2 3 field_10566", "break 1 2 3", "quit");
        Play again = new Play(save);
        String info = again.lines("/oneblockinfo");
        assertTrue(info.contains("Position: {field_1054}1 2 3"));
        assertTrue(info.contains("Blocks broken: {field_1060,field_1067}1"));

        // The nether has no saved file, so its info has no Position line; the set message writes
        // "position" in lower case, so it does not match, and setting a spot there writes
        // the_nether's file while the overworld keeps x 1.
        info = again.lines("dim minecraft:the_nether", "/oneblockinfo", "/oneblocktarget 7 8 9");
        assertFalse(info.contains("Position:"));
        assertEquals(7, again.file("the_nether").get("x").getAsInt());
        assertEquals(1, again.file("overworld").get("x").getAsInt());
    }

    @Test
    void infoShowsPhaseCountPositionAndProgressRows() throws Exception {
        Play play = new Play(save);
        // Phase 5 starts at 500 broken; of 15 phases, the 4 before it are ticked and the 10 after
        // it are crossed.
        String info = play.lines(BLOCK, "/oneblocksetphase 5", "/oneblockinfo");
        assertTrue(info.contains("Current Phase: {field_1075,field_1067}Phase 5 - Jungle"));
        assertTrue(info.contains("Blocks broken: {field_1060,field_1067}500"));
        assertTrue(info.contains("Position: {field_1054}0 63 0"));
        assertTrue(info.contains("{field_1075}▶ Phase 5 - Jungle"));
        assertEquals(4, count(info, "✔ Phase"));
        assertEquals(10, count(info, "✗ Phase"));

        // At the last phase all 14 earlier rows are ticked.
        info = play.lines("/oneblocksetphase 15", "/oneblockinfo");
        assertTrue(info.contains("▶ Phase 15 - Chaos"));
        assertEquals(14, count(info, "✔ Phase"));
    }

    @Test
    void jumpingToAPhaseSetsItsThresholdWithinBounds() throws Exception {
        Play play = new Play(save);
        assertTrue(play.lines("/oneblocksetphase 5").contains("Jumped to Phase 5{field_1063} (500 blocks)"));
        assertEquals(500, play.file("overworld").get("blocksBroken").getAsLong());
        // The bounds 1 and 15 come from the integer argument, and a rejected value leaves the
        // count at 500.
        assertTrue(play.lines("/oneblocksetphase 0").contains("Integer must not be less than 1, found 0"));
        assertTrue(play.lines("/oneblocksetphase 16").contains("Integer must not be more than 15, found 16"));
        assertEquals(500, play.file("overworld").get("blocksBroken").getAsLong());
    }

    @Test
    void theShopIsLockedBelow500AndOpensWithPricedOffers() throws Exception {
        Play play = new Play(save);
        // At 0 broken the shop answers with a locked message instead of opening.
        assertTrue(play.lines("/shop").contains("[chat] {field_1061}✗ Shop locked!"));
        String shop = play.lines("/oneblocksetphase 5", "/shop", "screen 0");
        assertTrue(shop.contains("[screen] 💎 OneBlock Shop opened"));
        // The top part of the background is 176 wide and 71 high, the three rows and title bar
        // that ShopScreen draws.
        assertTrue(shop.contains("[texture] minecraft:textures/gui/container/generic_54.png at 125,36 from 0,0 size 176x71"));
        // Phase 5 unlocks 4 offers, and the screen line prints one item line for each.
        assertEquals(4, count(shop, "[item] "));
        assertTrue(shop.contains("[tooltip] {field_1080}💎 Price: {field_1060}16 Emeralds"));
    }

    @Test
    void buyingTakesEmeraldsAndGivesTheItemOrRefuses() throws Exception {
        Play play = new Play(save);
        String out = play.lines("/oneblocksetphase 5", "/shop", "click 0");
        assertTrue(out.contains("Not enough emeralds! Need {field_1060}16{field_1080}, have {field_1061}0"));
        // wait 250 clears the 200 ms click cooldown left by the refused click; 20 given minus the
        // 16 price leaves 4 in slot 0, and the purchase lands in slot 1.
        out = play.lines("wait 250", "give field_8687 20", "click 0", "inv");
        assertTrue(out.contains("Purchased {field_1054}field_8377"));
        assertTrue(out.contains("[sound] field_14709"));
        assertTrue(out.contains("[inv] 0: field_8687 x4"));
        assertTrue(out.contains("[inv] 1: field_8377 x1"));
    }

    @Test
    void theDeadRespawnAboveTheOneBlockOnlyWhenOneIsSet() throws Exception {
        Play play = new Play(save);
        // With no one block set the player respawns at 0.0 64.0 0.0 and gets no death message.
        String out = play.lines("die");
        assertTrue(out.contains("[respawn] Player at 0.0 64.0 0.0 in minecraft:overworld"));
        assertFalse(out.contains("You died!"));

        out = play.lines(BLOCK, "die");
        assertEquals(1, count(out, "You died!"));
        assertTrue(out.contains("Respawned at OneBlock"));
        // With 0 63 0 set, the respawn is centred on the block at 0.5 and 1.5 above it at y 64.5.
        assertTrue(out.contains("[respawn] Player at 0.5 64.5 0.5 in minecraft:overworld"));
    }

    @Test
    void joiningSyncsThePlayersWorldToTheClient() throws Exception {
        // Both dimensions have data, so the synced values show that the join sent the overworld's,
        // the player's world.
        saved("overworld", "{\"x\":1,\"y\":2,\"z\":3,\"blocksBroken\":7}");
        saved("the_nether", "{\"x\":4,\"y\":5,\"z\":6,\"blocksBroken\":3}");
        new Play(save);
        assertEquals(new class_2338(1, 2, 3), OneBlockClientNetworking.getOneBlockPos());
        assertEquals(7, OneBlockClientNetworking.getBlocksBroken());
        assertEquals("Phase 1 - Plains", OneBlockClientNetworking.getPhaseName());
    }

    @Test
    void theHudShowsPhaseAndCountWithThePredictionInItsOwnColour() throws Exception {
        Play play = new Play(save);
        // The first hud frame after a fresh start draws no text lines.
        assertFalse(play.lines("hud").contains("[text]"));
        // The two rows are drawn at x 10, 12 pixels apart, at y 10 and 22.
        String hud = play.lines("wait 300", BLOCK, DIRT, BREAK, "wait 300", "hud");
        assertTrue(hud.contains("[text] {field_1065}⬛ {field_1075,field_1067}Phase 1 - Plains at 10,10"));
        assertTrue(hud.contains("[text] {field_1080}⛏ Blocks: {field_1060,field_1067}1 at 10,22"));

        // Right after a break the count shows the predicted 2 in field_1054; once 300 ms pass it
        // is drawn in field_1060 again.
        assertTrue(play.lines(BREAK, "hud").contains("⛏ Blocks: {field_1054,field_1067}2 at 10,22"));
        assertTrue(play.lines("wait 300", "hud").contains("⛏ Blocks: {field_1060,field_1067}2 at 10,22"));
    }

    @Test
    void theFinalPhaseIsCelebratedOnceAConnectionOnReachingIt() throws Exception {
        Play play = new Play(save);
        play.lines(BLOCK, DIRT, BREAK, "hud", "/oneblocksetphase 15");
        String[] frames = new String[100];
        java.util.Arrays.fill(frames, "hud");
        // The break's output and 100 hud frames are counted together: one title, two sounds
        // between the two ids, 30 particles and 80 frames of the banner, so the banner ends before
        // frame 100.
        String out = play.lines(BREAK) + play.lines(frames);
        assertEquals(1, count(out, "FINAL PHASE 🎉"));
        assertEquals(2, count(out, "[sound] field_15195") + count(out, "[sound] field_14773"));
        assertEquals(30, count(out, "[particle] field_11220"));
        assertEquals(80, count(out, "FINAL PHASE COMPLETED"));

        // Dropping to 14 and crossing back within the same connection, and a fresh session, bring
        // no second celebration.
        out = play.lines("/oneblocksetphase 14", BREAK, "hud", "/oneblocksetphase 15", BREAK, "hud", "quit");
        assertFalse(out.contains("FINAL PHASE"));
        assertFalse(new Play(save).lines("hud").contains("FINAL PHASE"));
    }

    @Test
    void disconnectingResetsTheClientState() throws Exception {
        Play play = new Play(save);
        play.lines(BLOCK, DIRT, BREAK, "quit");
        // After quit hasData is false and the count is back to 0.
        assertFalse(OneBlockClientNetworking.hasData());
        assertEquals(0, OneBlockClientNetworking.getBlocksBroken());
    }

    @Test
    void dataGenerationCreatesOnePackWithNoProviders() throws Exception {
        // Runs the Game's main with --datagen through capture alone, without a Play; trim drops
        // the line end.
        String out = Play.capture(() -> {
            Game.main(new String[] {"--datagen"});
            return null;
        });
        assertEquals("[datagen] pack with 0 providers", out.trim());
    }
}
