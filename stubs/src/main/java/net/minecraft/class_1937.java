// Stand-in for Minecraft's World (intermediary class_1937): the block state at each position (air where none
// was set) and the entities spawned in it; sounds and particles are printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public final boolean field_9236;
    private final MinecraftServer server;
    private final class_5321<class_1937> key;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    protected class_1937(MinecraftServer server, class_5321<class_1937> key, boolean isClient) {
        this.server = server;
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }
    public MinecraftServer method_8503() { return server; }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * Always stores and returns true, where World returns false when nothing changed or the
     * position is out of bounds.
     */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("[spawn] " + entity);
        return true;
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.println("[sound] " + sound + " at " + pos + " volume " + volume + " pitch " + pitch);
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf("[particle] %s at %.2f %.2f %.2f moving %.2f %.2f %.2f%n", particle, x, y, z, dx, dy, dz);
    }
}
