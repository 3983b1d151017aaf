// Stand-in for Minecraft's DrawContext (intermediary class_332): prints each text, texture and item it draws,
// with its position.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

public class class_332 {
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        System.out.println("[text] " + text + " at " + x + "," + y);
        return x + textRenderer.method_1727(text.getString());
    }

    public void method_25290(Function<class_2960, class_1921> renderLayers, class_2960 texture, int x, int y, float u,
                             float v, int width, int height, int textureWidth, int textureHeight) {
        renderLayers.apply(texture);
        System.out.println("[texture] " + texture + " at " + x + "," + y + " from " + (int) u + "," + (int) v
                + " size " + width + "x" + height);
    }

    public void drawItem(class_1799 stack, int x, int y) {
        System.out.println("[item] " + stack + " at " + x + "," + y);
    }

    /**
     * Prints each line at the mouse point itself, 10 pixels apart, where the game draws one box
     * offset from the mouse.
     */
    public void drawTooltip(List<class_2561> lines, int x, int y) {
        for (class_2561 line : lines) {
            System.out.println("[tooltip] " + line + " at " + x + "," + y);
            y += 10;
        }
    }
}
