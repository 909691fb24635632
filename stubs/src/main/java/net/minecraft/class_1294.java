// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla status effects the mod checks (INVISIBILITY).
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5905 = new class_1291();

    private class_1294() {
    }
}
