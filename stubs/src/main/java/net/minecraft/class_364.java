// Stand-in for Minecraft (the host game): only what the mod calls. Element: a part of a screen that takes the mouse and keys.
package net.minecraft;

public interface class_364 {
    default boolean method_25405(double mouseX, double mouseY) {
        return false;
    }

    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25400(char chr, int modifiers) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }
}
