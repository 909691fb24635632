// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla status effects the mod gives (SLOWNESS, INVISIBILITY).
package net.minecraft;

public final class class_1294 {
    public static final class_1291 field_5909 = new class_1291(class_4081.field_18272, 0x5a6c81) {
    };
    public static final class_1291 field_5905 = new class_1291(class_4081.field_18271, 0x7f8392) {
    };

    private class_1294() {
    }
}
