// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla blocks.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248();

    private class_2246() {
    }

    public static final class_2248 field_10543 = new class_2248(class_4970.class_2251.method_9637().method_9634());
    public static final class_2248 field_10295 = new class_2248();
    public static final class_2248 field_10036 = new class_2248();
    public static final class_2248 field_10340 = new class_2248();
    public static final class_2248 field_10382 = new class_2248();
}
