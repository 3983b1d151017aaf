// Stand-in for Minecraft's Block (intermediary class_2248): one default state and one item of the same id.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2960 id;
    private final class_1792 item;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_2960 id) {
        this.id = id;
        this.item = new class_1792(id);
    }

    @Override public class_1792 method_8389() { return item; }
    public class_2680 method_9564() { return defaultState; }

    /** Drops the block's item at the middle of the position. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity,
                                   class_1297 entity, class_1799 tool) {
        class_243 at = class_243.method_24953(pos);
        world.method_8649(new class_1542(world, at, new class_1799(state.block())));
    }

    @Override public String toString() { return id.method_12832(); }
}
