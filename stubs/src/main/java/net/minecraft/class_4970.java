// Stand-in for Minecraft's AbstractBlock (intermediary class_4970).
package net.minecraft;

public abstract class class_4970 {
}
