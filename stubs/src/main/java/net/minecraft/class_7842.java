// Stand-in for Minecraft (the host game): only what the mod calls. Text widget: one line of text, as wide as the text renderer measures it.
package net.minecraft;

public class class_7842 extends class_339 {
    public class_7842(class_2561 message, class_327 textRenderer) {
        super(0, 0, textRenderer.method_27525(message), 9, message);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(class_310.method_1551().field_1772, method_25369(), method_46426(), method_46427(), 0xFFFFFF);
    }
}
