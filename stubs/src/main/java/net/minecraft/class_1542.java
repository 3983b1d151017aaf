// Stand-in for Minecraft's ItemEntity (intermediary class_1542): an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, class_243 pos, class_1799 stack) {
        super(null, world);
        this.stack = stack;
        method_5814(pos.x(), pos.y(), pos.z());
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470("item " + stack); }
}
