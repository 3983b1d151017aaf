// Stand-in for Minecraft's RenderTickCounter (intermediary class_9779), handed to each HUD frame.
package net.minecraft;

public class class_9779 {
}
