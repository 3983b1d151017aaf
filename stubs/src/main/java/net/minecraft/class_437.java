// Stand-in for Minecraft's Screen (intermediary class_437): a titled screen as wide and high as the window.
package net.minecraft;

public abstract class class_437 {
    public final class_2561 field_22785;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public void init(int width, int height) {
        this.field_22789 = width;
        this.field_22790 = height;
    }

    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
