// Stand-in for Minecraft's Inventory (intermediary class_1263).
package net.minecraft;

public interface class_1263 {
    class_1799 getStack(int slot);

    void method_5447(int slot, class_1799 stack);

    default void method_5435(class_1657 player) {
    }
}
