// Stand-in for Minecraft (the host game): only what the mod calls. Loot-context types.
package net.minecraft;

public final class class_173 {
    public static final class_176 field_1179 = new class_176();

    private class_173() {
    }
}
