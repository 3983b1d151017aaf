// Stand-in for Minecraft's ServerWorld (intermediary class_3218): one dimension of the server.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> key) { super(server, key, false); }
}
