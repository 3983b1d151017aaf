// Stand-in for Minecraft's TextRenderer (intermediary class_327): 6 pixels a character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) { return text.codePointCount(0, text.length()) * 6; }
}
