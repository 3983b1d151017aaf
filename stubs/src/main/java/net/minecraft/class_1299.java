// Stand-in for Minecraft's EntityType (intermediary class_1299): each mob type's registry path is its field id.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static class_1299<?> field_6046, field_6051, field_6079, field_6085, field_6091, field_6093, field_6115,
            field_6123, field_6132, field_6137, field_6139;

    static {
        class_2378.fillByFieldNames(class_1299.class, class_1299::new);
    }

    private final class_2960 id;

    public class_1299(class_2960 id) { this.id = id; }

    @SuppressWarnings("unchecked")
    public T method_5883(class_1937 world, class_3730 reason) { return (T) new class_1297(this, world); }

    @Override public String toString() { return id.method_12832(); }
}
