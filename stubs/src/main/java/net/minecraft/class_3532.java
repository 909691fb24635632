// Stand-in for Minecraft (the host game): only what the mod calls. Math helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }
}
