// Stand-in for Minecraft's ClientPlayNetworkHandler (intermediary class_634): the loopback connection of
// single-player, the encoded packets waiting on each side.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_634 {
    public final Queue<byte[]> toServer = new ArrayDeque<>();
    public final Queue<byte[]> toClient = new ArrayDeque<>();
}
