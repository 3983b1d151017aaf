// Stand-in for Minecraft's DataComponentTypes (intermediary class_9334): field_49632 is the lore.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9290> field_49632 = new class_9331<>();
}
