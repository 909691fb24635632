// Stand-in for Minecraft (the host game): only what the mod calls. Draw context: records what is drawn, in order, so a run can read it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<Drawn> drawn = new ArrayList<>();

    /** One drawing: its kind (fill, border, item, tooltip), where, its colour and what it shows. */
    public record Drawn(String kind, int x, int y, int color, Object content) {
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
}
