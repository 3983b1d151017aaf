// Stand-in for Minecraft's SimpleParticleType (intermediary class_2400).
package net.minecraft;

public record class_2400(class_2960 id) implements class_2394 {
    @Override public String toString() { return id.method_12832(); }
}
