// Stand-in for Minecraft's Items (intermediary class_1802): each item's registry path is its field id;
// field_8687 is the emerald.
package net.minecraft;

public class class_1802 {
    public static class_1792 field_8058, field_8125, field_8285, field_8288, field_8348, field_8377, field_8463,
            field_8497, field_8529, field_8556, field_8634, field_8687, field_8805, field_8833;

    static {
        class_2378.fillByFieldNames(class_1802.class, class_1792::new);
    }
}
