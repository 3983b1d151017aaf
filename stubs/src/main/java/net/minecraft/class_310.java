// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the client's world, player, connection and
// screen.
package net.minecraft;

public class class_310 extends class_4093 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    public final class_634 connection;
    public class_437 screen;

    public class_310(class_634 connection) {
        this.connection = connection;
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
}
