// Stand-in for Minecraft's HandledScreen (intermediary class_465): draws the background, the slots' items and the
// titles, centred in the window; a subclass may draw the tooltip of the slot under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176, field_2779 = 166, field_2776, field_2800, field_25270;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_25270 = field_2779 - 94;
    }

    @Override public void init(int width, int height) {
        super.init(width, height);
        field_2776 = (width - field_2792) / 2;
        field_2800 = (height - field_2779) / 2;
    }

    /** Renders one frame with the mouse over the centre of that slot (none for a negative index). */
    public void renderWithMouseOver(class_332 context, int slotIndex) {
        class_1735 slot = slotIndex < 0 ? null : field_2797.slots.get(slotIndex);
        method_25394(context, slot == null ? -1 : field_2776 + slot.x + 8, slot == null ? -1 : field_2800 + slot.y + 8, 0);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_2389(context, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.slots) {
            if (!slot.getStack().isEmpty()) context.drawItem(slot.getStack(), field_2776 + slot.x, field_2800 + slot.y);
        }
        class_327 font = class_310.method_1551().field_1772;
        context.method_27535(font, field_22785, field_2776 + 8, field_2800 + 6, 0x404040);
        context.method_27535(font, class_2561.method_43470("Inventory"), field_2776 + 8, field_2800 + field_25270, 0x404040);
    }

    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        class_1735 slot = field_2797.slots.stream().filter(s -> mouseX >= field_2776 + s.x && mouseX < field_2776 + s.x + 16
                && mouseY >= field_2800 + s.y && mouseY < field_2800 + s.y + 16).findFirst().orElse(null);
        if (slot == null || slot.getStack().isEmpty()) return;
        List<class_2561> lines = new ArrayList<>(List.of(slot.getStack().method_7964()));
        class_9290 lore = slot.getStack().get(class_9334.field_49632);
        if (lore != null) lines.addAll(lore.lines());
        context.drawTooltip(lines, mouseX, mouseY);
    }
}
