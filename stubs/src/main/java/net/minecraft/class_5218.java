// Stand-in for Minecraft's WorldSavePath (intermediary class_5218): field_24188 is the world's own folder.
package net.minecraft;

public final class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    public final String relativePath;

    private class_5218(String relativePath) { this.relativePath = relativePath; }
}
