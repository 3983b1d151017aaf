// Stand-in for Minecraft's Blocks (intermediary class_2246): each block's registry path is its field id;
// field_10124 is air, what an empty position holds.
package net.minecraft;

public class class_2246 {
    public static class_2248 field_10002, field_10013, field_10021, field_10029, field_10030, field_10037, field_10056,
            field_10065, field_10081, field_10102, field_10114, field_10115, field_10124, field_10135, field_10153,
            field_10171, field_10174, field_10200, field_10212, field_10219, field_10225, field_10255, field_10282,
            field_10286, field_10306, field_10327, field_10335, field_10340, field_10359, field_10415, field_10418,
            field_10431, field_10442, field_10443, field_10445, field_10446, field_10455, field_10460, field_10462,
            field_10471, field_10474, field_10485, field_10491, field_10503, field_10508, field_10515, field_10535,
            field_10540, field_10560, field_10566, field_10603, field_22108, field_22109, field_22423, field_27159,
            field_31037, field_37576, field_38420, field_46283, field_9978, field_9979, field_9988;

    static {
        class_2378.fillByFieldNames(class_2246.class, class_2248::new);
    }
}
