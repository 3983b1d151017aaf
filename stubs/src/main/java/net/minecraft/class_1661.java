// Stand-in for Minecraft's PlayerInventory (intermediary class_1661): 36 slots, hotbar first.
package net.minecraft;

public class class_1661 implements class_1263 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7547 = new class_2371<>(36, class_1799.field_8037);

    public class_1661(class_1657 player) { this.field_7546 = player; }

    @Override public class_1799 getStack(int slot) { return field_7547.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }

    /** Merges into stacks of the same item, then fills empty slots; true when all of it fit. */
    public boolean method_7394(class_1799 stack) {
        for (boolean merge : new boolean[] {true, false}) {
            for (int i = 0; i < field_7547.size() && !stack.isEmpty(); i++) {
                class_1799 slot = field_7547.get(i);
                // Merges on the item alone with a fixed cap of 64, where PlayerInventory also
                // needs equal components and uses the item's own stack limit.
                if (merge && !slot.isEmpty() && slot.method_7909() == stack.method_7909() && slot.method_7947() < 64) {
                    int moved = Math.min(64 - slot.method_7947(), stack.method_7947());
                    slot.setCount(slot.method_7947() + moved);
                    stack.method_7934(moved);
                } else if (!merge && slot.isEmpty()) {
                    int moved = Math.min(64, stack.method_7947());
                    // The new stack keeps only item and count, so components are lost, unlike
                    // PlayerInventory.
                    field_7547.set(i, new class_1799(stack.method_7909(), moved));
                    stack.method_7934(moved);
                }
            }
        }
        return stack.isEmpty();
    }
}
