// Stand-in for Minecraft (the host game): only what the mod calls. Math helpers.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** Linear interpolation: start at delta 0, end at delta 1. */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** The largest int not above the value. */
    public static int method_15357(double value) {
        return (int) Math.floor(value);
    }

    public static double method_15350(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int method_15384(double value) {
        return (int) Math.ceil(value);
    }
}
