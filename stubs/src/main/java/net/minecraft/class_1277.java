// Stand-in for Minecraft's SimpleInventory (intermediary class_1277).
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> stacks;

    public class_1277(int size) { stacks = new class_2371<>(size, class_1799.field_8037); }

    @Override public class_1799 getStack(int slot) { return stacks.get(slot); }
    /**
     * Unlike SimpleInventory, this neither caps the count nor marks the inventory dirty.
     */
    @Override public void method_5447(int slot, class_1799 stack) { stacks.set(slot, stack); }
}
