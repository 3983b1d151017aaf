// Stand-in for Minecraft's PlayerEntity (intermediary class_1657): a named player with a 36-slot inventory who
// shows each message sent to it.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

public class class_1657 extends class_1309 {
    private final String name;
    private final class_1661 inventory = new class_1661(this);

    public class_1657(class_1937 world, String name, UUID uuid) {
        super(null, world);
        this.name = name;
        this.uuid = uuid;
    }

    @Override public class_2561 method_5477() { return class_2561.method_43470(name); }
    /**
     * Always slot 0 here, while Minecraft returns the stack in the selected hotbar slot.
     */
    @Override public class_1799 method_6047() { return inventory.field_7547.get(0); }
    public class_1661 method_31548() { return inventory; }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message);
    }

    public OptionalInt method_17355(class_3908 factory) { return OptionalInt.empty(); }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        class_1542 dropped = new class_1542(world, new class_243(method_23317(), method_23318(), method_23321()), stack);
        world.method_8649(dropped);
        return dropped;
    }
}
