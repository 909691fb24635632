// Stand-in for Minecraft (the host game): only what the mod calls. Entry list: rows of one height from the top down (no scrolling); each row inside the list is drawn, and a click goes to the row under the mouse.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> implements class_364, class_4068 {
    protected final class_310 field_22740;
    protected int field_22742;
    protected int field_22743;
    protected int field_19085;
    protected int field_19086;
    protected int field_19087;
    protected int field_19088;
    protected final int field_22741;
    private final List<E> children = new ArrayList<>();
    private E focused;

    public class_350(class_310 client, int width, int height, int top, int bottom, int itemHeight) {
        this.field_22740 = client;
        this.field_22742 = width;
        this.field_22743 = height;
        this.field_19085 = top;
        this.field_19086 = bottom;
        this.field_22741 = itemHeight;
        this.field_19088 = 0;
        this.field_19087 = width;
    }

    protected void method_25339() {
        children.clear();
        focused = null;
    }

    protected int method_25321(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    protected int method_25329() {
        return field_22742 / 2 + 124;
    }

    public int method_25342() {
        return field_19088 + field_22742 / 2 - method_25322() / 2 + 2;
    }

    public void method_25333(int left) {
        this.field_19088 = left;
        this.field_19087 = left + field_22742;
    }

    public void method_37020(class_6382 builder) {
    }

    public E method_25336() {
        return focused;
    }

    public class_364 method_25399() {
        return focused;
    }

    /**
     * Rows start 4 pixels below the top with no scroll offset. Minecraft subtracts the list's
     * scroll amount, so in this stub a row past the bottom can never be brought into view.
     */
    private int rowTop(int index) {
        return field_19085 + 4 + index * field_22741;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return mouseY >= field_19085 && mouseY < field_19086 && mouseX >= field_19088 && mouseX < field_19087;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int left = method_25342();
        for (int i = 0; i < children.size(); i++) {
            int top = rowTop(i);
            if (top + field_22741 - 4 < field_19085 || top > field_19086) continue;
            boolean hovered = method_25405(mouseX, mouseY) && mouseX >= left && mouseX < left + method_25322()
                    && mouseY >= top && mouseY < top + field_22741;
            children.get(i).method_25343(context, i, top, left, method_25322(), field_22741 - 4, mouseX, mouseY, hovered, delta);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int left = method_25342();
        if (!method_25405(mouseX, mouseY) || mouseX < left || mouseX >= left + method_25322()) return false;
        int index = (int) Math.floor((mouseY - field_19085 - 4) / field_22741);
        if (mouseY < field_19085 + 4 || index >= children.size()) return false;
        // Focus moves to the row under the mouse before that row answers, even when it declines
        // the click. Minecraft focuses the entry only when its click returns true.
        focused = children.get(index);
        return focused.method_25402(mouseX, mouseY, button);
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
