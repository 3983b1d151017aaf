// Stand-in for Fabric API's FabricDataGenerator: the packs a data generator creates and their providers.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    public static final class Pack {
        public final List<Object> providers = new ArrayList<>();
    }
}
