// Stand-in for Minecraft's SoundEvents (intermediary class_3417): each sound's registry path is its field id.
package net.minecraft;

public class class_3417 {
    public static class_3414 field_14709, field_14773, field_15008, field_15195;

    static {
        class_2378.fillByFieldNames(class_3417.class, class_3414::new);
    }
}
