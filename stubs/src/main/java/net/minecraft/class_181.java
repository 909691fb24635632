// Stand-in for Minecraft (the host game): only what the mod calls. Loot-context parameters.
package net.minecraft;

public final class class_181 {
    public static final class_169<class_243> field_24424 = new class_169<>();

    private class_181() {
    }
}
