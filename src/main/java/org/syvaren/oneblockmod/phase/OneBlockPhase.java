/*
 * Holds one progression phase: its id, the broken-block count at which it starts, the blocks it
 * can produce and two mob lists. The three-argument constructor supplies two empty, modifiable mob
 * lists. Lists passed to the five-argument constructor are stored and returned as given, so a
 * change made through a getter shows up in the phase itself.
 */
package org.syvaren.oneblockmod.phase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_2248;

/**
 * Defines a specific phase in the OneBlock progression cycle.
 */
public class OneBlockPhase {
    private final String id;
    private final long startAtBlocks;
    private final List<class_2248> blockPool;
    private final List<class_1299<?>> friendlyMobs;
    private final List<class_1299<?>> hostileMobs;

    public OneBlockPhase(String id, long startAtBlocks, List<class_2248> blockPool) {
        this(id, startAtBlocks, blockPool, new ArrayList<>(), new ArrayList<>());
    }

    public OneBlockPhase(String id, long startAtBlocks, List<class_2248> blockPool,
                         List<class_1299<?>> friendlyMobs, List<class_1299<?>> hostileMobs) {
        this.id = id;
        this.startAtBlocks = startAtBlocks;
        this.blockPool = blockPool;
        this.friendlyMobs = friendlyMobs;
        this.hostileMobs = hostileMobs;
    }

    public String getId() { return id; }
    public long getStartAtBlocks() { return startAtBlocks; }
    public List<class_2248> getBlockPool() { return blockPool; }
    public List<class_1299<?>> getFriendlyMobs() { return friendlyMobs; }
    public List<class_1299<?>> getHostileMobs() { return hostileMobs; }

    /**
     * True as soon as either list has an entry. A phase built with the three-argument constructor
     * reports false until something is added to one of its mob lists.
     */
    public boolean hasMobs() {
        return !friendlyMobs.isEmpty() || !hostileMobs.isEmpty();
    }
}
