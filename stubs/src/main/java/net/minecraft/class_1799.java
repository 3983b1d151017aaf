// Stand-in for Minecraft's ItemStack (intermediary class_1799): an item, a count and its components (the lore).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for an empty stack, where ItemStack gives the air item.
     */
    public class_1792 method_7909() { return isEmpty() ? null : item; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return count; }
    public void setCount(int count) { this.count = count; }
    public void method_7934(int amount) { count -= amount; }
    public class_2561 method_7964() { return class_2561.method_43470(String.valueOf(item)); }

    /**
     * Copies even an empty stack, where ItemStack returns its shared empty stack.
     */
    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) { return (T) components.put(type, value); }

    @SuppressWarnings("unchecked")
    public <T> T get(class_9331<? extends T> type) { return (T) components.get(type); }

    @Override public String toString() { return isEmpty() ? "empty" : item + " x" + count; }
}
