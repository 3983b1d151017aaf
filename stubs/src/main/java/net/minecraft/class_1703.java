// Stand-in for Minecraft's ScreenHandler (intermediary class_1703): the slots of an open screen and the stack on
// the cursor; a plain click swaps the two where the slot allows it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_3917<?> type;
    public final int syncId;
    public final List<class_1735> slots = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slots.add(slot);
        return slot;
    }

    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (slotIndex < 0 || slotIndex >= slots.size()) return;
        class_1735 slot = slots.get(slotIndex);
        class_1799 inSlot = slot.getStack();
        if ((inSlot.isEmpty() || slot.method_7674(player)) && (cursorStack.isEmpty() || slot.method_7680(cursorStack))) {
            slot.setStack(cursorStack);
            cursorStack = inSlot;
        }
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int index);
}
