// Stand-in for Minecraft's Slot (intermediary class_1735): one inventory index at a screen position.
package net.minecraft;

public class class_1735 {
    private final class_1263 inventory;
    private final int index;
    public final int x, y;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.inventory = inventory;
        this.index = index;
        this.x = x;
        this.y = y;
    }

    public class_1799 getStack() { return inventory.getStack(index); }
    public void setStack(class_1799 stack) { inventory.method_5447(index, stack); }
    public boolean method_7674(class_1657 player) { return true; }
    public boolean method_7680(class_1799 stack) { return true; }
}
