// Stand-in for Minecraft (the host game): only what the mod calls. Registry keys.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_2248>> field_41254 = class_5321.method_29180(new class_2960("block"));

    private class_7924() {
    }
}
