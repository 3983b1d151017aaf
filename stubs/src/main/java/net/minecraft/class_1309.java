// Stand-in for Minecraft's LivingEntity (intermediary class_1309).
package net.minecraft;

public class class_1309 extends class_1297 {
    public class_1309(class_1299<?> type, class_1937 world) { super(type, world); }

    public class_1799 method_6047() { return class_1799.field_8037; }
}
