// Stand-in for Minecraft's ComponentType (intermediary class_9331): a key for an item stack's components.
package net.minecraft;

public class class_9331<T> {
}
