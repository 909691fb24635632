// Stand-in for Minecraft (the host game): only what the mod calls. Draw context: records what is drawn, in order, so a run can read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<Drawn> drawn = new ArrayList<>();

    /** One drawing: its kind (fill, border, item, tooltip, text), where, its colour and what it shows. */
    public record Drawn(String kind, int x, int y, int color, Object content) {
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn("texture", x, y, 0, texture));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", x1, y1, color, (x2 - x1) + "x" + (y2 - y1)));
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("border", x, y, color, width + "x" + height));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        drawn.add(new Drawn("item", x, y, 0, stack));
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        drawn.add(new Drawn("tooltip", x, y, 0, text.getString()));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_25303(textRenderer, text.getString(), x, y, color);
    }

    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** Answers the x where the text ends. */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        drawn.add(new Drawn("text", x, y, color, text));
        return x + textRenderer.method_1727(text);
    }
}
