// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168): a player running a command.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;

    public class_2168(class_3222 player) { this.player = player; }

    public class_3222 method_44023() { return player; }
    public class_3218 method_9225() { return player.method_51469(); }
    public boolean method_9259(int level) { return player.permissionLevel >= level; }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Ignores broadcastToOps, which in ServerCommandSource also tells other operators.
        player.method_7353(feedback.get(), false);
    }
}
