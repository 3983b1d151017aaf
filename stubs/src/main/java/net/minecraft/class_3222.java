// Stand-in for Minecraft's ServerPlayerEntity (intermediary class_3222): the server's player, with its permission
// level, its connection and the screen it has open.
package net.minecraft;

import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    public int permissionLevel;
    public class_634 connection;
    public class_1703 currentScreenHandler;
    public class_2561 screenTitle;
    private int syncId;

    public class_3222(MinecraftServer server, class_3218 world, String name, UUID uuid) {
        super(world, name, uuid);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) world; }

    public class_3222 method_61275(class_5454 target) {
        world = target.world();
        method_5814(target.pos().x(), target.pos().y(), target.pos().z());
        target.postDimensionTransition().onTransition(this);
        return this;
    }

    @Override public OptionalInt method_17355(class_3908 factory) {
        // Unlike the game, the sync id here never wraps after 100 and no open-screen packet is
        // sent.
        currentScreenHandler = factory.createMenu(++syncId, method_31548(), this);
        screenTitle = factory.method_5476();
        return OptionalInt.of(syncId);
    }
}
