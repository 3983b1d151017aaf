// Stand-in for Minecraft's Registry (intermediary class_2378): values stored under their Identifier.
package net.minecraft;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class class_2378<T> {
    public final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }

    /** Fills each public static field of a constant holder with the value made for minecraft:<field id>. */
    public static void fillByFieldNames(Class<?> holder, Function<class_2960, ?> factory) {
        try {
            for (Field field : holder.getFields()) field.set(null, factory.apply(class_2960.method_60656(field.getName())));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
