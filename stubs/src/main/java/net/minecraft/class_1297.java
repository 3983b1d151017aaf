// Stand-in for Minecraft's Entity (intermediary class_1297): a type, a world, a position and a UUID.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_1299<?> type;
    protected class_1937 world;
    private double x, y, z;
    protected UUID uuid = UUID.randomUUID();

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_1937 method_37908() { return world; }
    public UUID method_5667() { return uuid; }
    public class_2561 method_5477() { return class_2561.method_43470(String.valueOf(type)); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Plays at the block position with one fixed category, where Entity uses its exact
        // position and own category and skips silent entities.
        world.method_8396(null, method_24515(), sound, class_3419.field_15248, volume, pitch);
    }

    @Override public String toString() { return method_5477().getString() + " at " + x + " " + y + " " + z; }
}
