// Stand-in for Minecraft (the host game): only what the mod calls. Built-in registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>();

    private class_7923() {
    }

    public static final class_2378<class_1291> field_41174 = new class_2378<>();
}
