/*
 * Tracks a single block position, counts how often it has been broken, and picks the phase whose
 * start count has been reached. Fifteen phases are built in the constructor, each with a block
 * pool that extends the one before it. State is read from OneBlockSaveData lazily on first use by
 * ensureLoaded, and each method that changes the count, position or final flag writes all three
 * back together. On a break at the tracked position, handleOneBlockBroken advances the count,
 * notifies the player on a phase change, refills the position from the current pool and sometimes
 * spawns a mob nearby.
 */
package org.syvaren.oneblockmod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3730;

import org.syvaren.oneblockmod.phase.OneBlockPhase;

public class OneBlockManager {

    private class_2338 oneBlockPos;
    private long blocksBroken = 0;
    private boolean finalPhaseCompleted = false;
    /**
     * Set after the first ensureLoaded call. From then on the in-memory fields are the source of
     * truth and the disk is never reread, even if a later call passes a different world.
     */
    private boolean loadedFromDisk = false;

    /**
     * Ordered by ascending start count, which getCurrentPhase relies on.
     */
    private final List<OneBlockPhase> phases = new ArrayList<>();
    private final Random random = new Random();

    /**
     * Spawn pools for spawnRandomMob: the passive pool is chosen 60 percent of the time, then one
     * entry is picked uniformly.
     */
    private final List<class_1299<?>> PASSIVE_MOBS = List.of(
            class_1299.field_6085, class_1299.field_6093, class_1299.field_6115,
            class_1299.field_6132, class_1299.field_6139);

    private final List<class_1299<?>> HOSTILE_MOBS = List.of(
            class_1299.field_6051, class_1299.field_6137, class_1299.field_6123,
            class_1299.field_6079, class_1299.field_6046, class_1299.field_6091);

    public OneBlockManager() {
        List<class_2248> phase1Blocks = List.of(
                class_2246.field_10566, class_2246.field_10219, class_2246.field_10431,
                class_2246.field_10359, class_2246.field_10446, class_2246.field_10503);

        // Each later pool starts as a copy of the previous one and appends new blocks, so a phase
        // can still yield every block of earlier phases. An entry added twice, as in the phase 9,
        // 12, 14 and 15 additions, is drawn proportionally more often.
        List<class_2248> phase2Blocks = new ArrayList<>(phase1Blocks);
        phase2Blocks.addAll(List.of(
                class_2246.field_10340, class_2246.field_10115, class_2246.field_10508,
                class_2246.field_10474, class_2246.field_10445, class_2246.field_10418, class_2246.field_10212));

        List<class_2248> phase3Blocks = new ArrayList<>(phase2Blocks);
        phase3Blocks.addAll(List.of(
                class_2246.field_10491, class_2246.field_10442, class_2246.field_10225,
                class_2246.field_10037, class_2246.field_9988));

        List<class_2248> phase4Blocks = new ArrayList<>(phase3Blocks);
        phase4Blocks.addAll(List.of(
                class_2246.field_10102, class_2246.field_10255, class_2246.field_10460,
                class_2246.field_10135, class_2246.field_10174));

        List<class_2248> phase5Blocks = new ArrayList<>(phase4Blocks);
        phase5Blocks.addAll(List.of(
                class_2246.field_10306, class_2246.field_10335, class_2246.field_46283,
                class_2246.field_10013));

        List<class_2248> phase6Blocks = new ArrayList<>(phase5Blocks);
        phase6Blocks.addAll(List.of(
                class_2246.field_37576, class_2246.field_10030));

        List<class_2248> phase7Blocks = new ArrayList<>(phase6Blocks);
        phase7Blocks.addAll(List.of(
                class_2246.field_10065, class_2246.field_10056));

        List<class_2248> phase8Blocks = new ArrayList<>(phase7Blocks);
        phase8Blocks.addAll(List.of(
                class_2246.field_9979, class_2246.field_10029, class_2246.field_10415));

        List<class_2248> phase9Blocks = new ArrayList<>(phase8Blocks);
        phase9Blocks.addAll(List.of(
                class_2246.field_10515, class_2246.field_10114, class_2246.field_10171,
                class_2246.field_22109));

        List<class_2248> phase10Blocks = new ArrayList<>(phase9Blocks);
        phase10Blocks.addAll(List.of(
                class_2246.field_10471, class_2246.field_10286, class_2246.field_10021,
                class_2246.field_10540));

        List<class_2248> phase11Blocks = new ArrayList<>(phase10Blocks);
        phase11Blocks.addAll(List.of(
                class_2246.field_10462, class_2246.field_10455, class_2246.field_10603, class_2246.field_22423));

        List<class_2248> phase12Blocks = new ArrayList<>(phase11Blocks);
        phase12Blocks.addAll(List.of(
                class_2246.field_10153, class_2246.field_9978, class_2246.field_10171, class_2246.field_31037));

        List<class_2248> phase13Blocks = new ArrayList<>(phase12Blocks);
        phase13Blocks.addAll(List.of(
                class_2246.field_10002, class_2246.field_10560, class_2246.field_10282, class_2246.field_10200));

        List<class_2248> phase14Blocks = new ArrayList<>(phase13Blocks);
        phase14Blocks.addAll(List.of(
                class_2246.field_10485, class_2246.field_10327, class_2246.field_10081, class_2246.field_27159));

        List<class_2248> phase15Blocks = new ArrayList<>(phase14Blocks);
        phase15Blocks.addAll(List.of(
                class_2246.field_22108, class_2246.field_10327, class_2246.field_10081,
                class_2246.field_38420, class_2246.field_22109));

        // The second argument is the broken-block count at which the phase begins, and the values
        // must rise in list order because getCurrentPhase keeps the last match. Phase 15's start,
        // 6200, equals the threshold hard-coded in handleOneBlockBroken and isFinalPhaseCompleted,
        // so these must change together.
        phases.add(new OneBlockPhase("Phase 1 - Plains", 0, phase1Blocks));
        phases.add(new OneBlockPhase("Phase 2 - Underground", 50, phase2Blocks));
        phases.add(new OneBlockPhase("Phase 3 - Winter", 150, phase3Blocks));
        phases.add(new OneBlockPhase("Phase 4 - Ocean", 300, phase4Blocks));
        phases.add(new OneBlockPhase("Phase 5 - Jungle", 500, phase5Blocks));
        phases.add(new OneBlockPhase("Phase 6 - Swamp", 750, phase6Blocks));
        phases.add(new OneBlockPhase("Phase 7 - Dungeon", 1000, phase7Blocks));
        phases.add(new OneBlockPhase("Phase 8 - Desert", 1300, phase8Blocks));
        phases.add(new OneBlockPhase("Phase 9 - Nether", 1700, phase9Blocks));
        phases.add(new OneBlockPhase("Phase 10 - The End", 2200, phase10Blocks));
        phases.add(new OneBlockPhase("Phase 11 - End Advanced", 2800, phase11Blocks));
        phases.add(new OneBlockPhase("Phase 12 - Sky Islands", 3500, phase12Blocks));
        phases.add(new OneBlockPhase("Phase 13 - Ancient Tech", 4300, phase13Blocks));
        phases.add(new OneBlockPhase("Phase 14 - Mythic", 5200, phase14Blocks));
        phases.add(new OneBlockPhase("Phase 15 - Chaos", 6200, phase15Blocks));
    }

    // Lazy load data when first needed
    private void ensureLoaded(class_3218 world) {
        // Loads only once per manager. A missing or unreadable file gives a State with null
        // coordinates and a zero count, which leaves the position unset.
        if (loadedFromDisk) return;

        var state = OneBlockSaveData.load(world);

        // The position is restored only when all three coordinates were present in the file. A
        // partial set leaves it null.
        if (state.x != null && state.y != null && state.z != null) {
            this.oneBlockPos = new class_2338(state.x, state.y, state.z);
        }

        this.blocksBroken = state.blocksBroken;
        this.finalPhaseCompleted = state.finalPhaseCompleted;

        loadedFromDisk = true;
    }

    // Public load method, used by world events
    public void loadFromWorld(class_3218 world) {
        ensureLoaded(world);
    }

    public void setOneBlockPos(class_3218 world, class_2338 pos) {
        // Loading first stops a later lazy load from overwriting this new position with the stored
        // one.
        ensureLoaded(world);
        this.oneBlockPos = pos;
        OneBlockSaveData.save(world, oneBlockPos, blocksBroken, finalPhaseCompleted);
    }

    public boolean hasOneBlockPos() {
        return oneBlockPos != null;
    }

    public class_2338 getOneBlockPos() {
        return oneBlockPos;
    }

    public long getBlocksBroken() {
        return blocksBroken;
    }

    public OneBlockPhase getCurrentPhase() {
        // Keeps the last phase whose start count is at or below blocksBroken. For example, at 160
        // the phases starting at 0, 50 and 150 match, so phase 3 is returned. A negative count
        // matches none and falls back to the first phase.
        OneBlockPhase current = phases.get(0);
        for (OneBlockPhase phase : phases) {
            if (blocksBroken >= phase.getStartAtBlocks())
                current = phase;
        }
        return current;
    }

    public void handleOneBlockBroken(class_3218 world, class_2338 pos, class_3222 player) {
        ensureLoaded(world);
        // Breaks anywhere other than the tracked position, or before a position is set, are
        // ignored and change nothing.
        if (oneBlockPos == null || !oneBlockPos.equals(pos))
            return;

        // Captured before the increment so a threshold crossing can be detected. The list holds
        // one object per phase, so a reference comparison is enough. For example, going from 49 to
        // 50 switches from phase 1 to phase 2.
        OneBlockPhase oldPhase = getCurrentPhase();
        blocksBroken++;

        // The flag is set once and saved immediately when the count first reaches 6200.
        // isFinalPhaseCompleted also treats any count of 6200 or more as complete.
        if (blocksBroken >= 6200 && !finalPhaseCompleted) {
            finalPhaseCompleted = true;
            OneBlockSaveData.save(world, oneBlockPos, blocksBroken, finalPhaseCompleted);
        }

        OneBlockPhase newPhase = getCurrentPhase();
        // With a null player the count still advances and the block is still refilled, but the
        // notification is skipped.
        if (newPhase != oldPhase && player != null) {
            player.method_7353(class_2561.method_43470("▶ " + newPhase.getId())
                    .method_27695(class_124.field_1075, class_124.field_1067), true);
            world.method_8396(null, player.method_24515(), class_3417.field_14709,
                    class_3419.field_15248, 1f, 1.2f);
        }

        // Draws one entry uniformly from the current phase's pool. Every pool is non-empty, so
        // nextInt always gets a positive bound.
        class_2248 next = newPhase.getBlockPool()
                .get(random.nextInt(newPhase.getBlockPool().size()));
        world.method_8501(pos, next.method_9564());

        // nextInt(100) below 5 gives a 5 percent chance per counted break.
        if (random.nextInt(100) < 5)
            spawnRandomMob(world, pos);

        // Persists after every counted break so the count survives restarts.
        OneBlockSaveData.save(world, oneBlockPos, blocksBroken, finalPhaseCompleted);
    }

    private void spawnRandomMob(class_3218 world, class_2338 center) {
        boolean passive = random.nextInt(100) < 60;
        List<class_1299<?>> pool = passive ? PASSIVE_MOBS : HOSTILE_MOBS;
        class_1299<?> type = pool.get(random.nextInt(pool.size()));

        // nextInt(5) - 2 yields an offset from -2 to 2 on each horizontal axis, one block above
        // the broken position. This covers a 5 by 5 area.
        class_2338 spawnPos = center.method_10069(random.nextInt(5) - 2, 1, random.nextInt(5) - 2);

        var entity = type.method_5883(world, class_3730.field_16467);
        // Creation can return null, in which case nothing is spawned.
        if (entity != null) {
            // Adding 0.5 places the entity at the centre of the block column rather than at its
            // corner.
            entity.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(),
                    spawnPos.method_10260() + 0.5);
            world.method_8649(entity);
        }
    }

    public String getCurrentPhaseName() {
        OneBlockPhase phase = getCurrentPhase();
        return phase != null ? phase.getId() : "Unknown";
    }

    /**
     * Writes straight to disk with whatever position and flag are in memory, without calling
     * ensureLoaded first. There is no range check, so a negative value puts getCurrentPhase back
     * on phase 1.
     */
    public void setBlocksBroken(class_3218 world, long newBroken) {
        this.blocksBroken = newBroken;
        OneBlockSaveData.save(world, oneBlockPos, blocksBroken, finalPhaseCompleted);
    }

    public boolean isFinalPhaseCompleted() {
        // Reports completion from either the count or the stored flag. Clearing the flag therefore
        // has no effect while the count is 6200 or more.
        return blocksBroken >= 6200 || finalPhaseCompleted;
    }

    public void setFinalPhaseCompleted(class_3218 world, boolean completed) {
        this.finalPhaseCompleted = completed;
        OneBlockSaveData.save(world, oneBlockPos, blocksBroken, finalPhaseCompleted);
    }
}
