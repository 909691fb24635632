// Stand-in for Minecraft (the host game): only what the mod calls. Text field: typed characters are appended, and backspace takes one away, each reported to its listener; it shows its text, or its placeholder while empty.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!field_22763 || Character.isISOControl(chr)) return false;
        text += chr;
        if (changedListener != null) changedListener.accept(text);
        return true;
    }

    /** Backspace (259) takes the last character away and reports the text to its listener. */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!field_22763 || keyCode != 259 || text.isEmpty()) return false;
        text = text.substring(0, text.length() - 1);
        if (changedListener != null) changedListener.accept(text);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        class_2561 shown = text.isEmpty() && placeholder != null ? placeholder : class_2561.method_43470(text);
        context.method_27535(class_310.method_1551().field_1772, shown, method_46426() + 4, method_46427() + 6, 0xE0E0E0);
    }
}
