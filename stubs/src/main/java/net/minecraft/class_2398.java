// Stand-in for Minecraft's ParticleTypes (intermediary class_2398): each particle's registry path is its field id.
package net.minecraft;

public class class_2398 {
    public static class_2400 field_11220;

    static {
        class_2378.fillByFieldNames(class_2398.class, class_2400::new);
    }
}
