// Stand-in for Minecraft's BlockState (intermediary class_2680): a block in its default state.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean isAir() { return block == class_2246.field_10124; }
    @Override public String toString() { return block.toString(); }
}
