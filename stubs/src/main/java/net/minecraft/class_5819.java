// Stand-in for Minecraft (the host game): only what the mod calls. Random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819() {
        this(new Random().nextLong());
    }

    private class_5819(long seed) {
        this.random = new Random(seed);
    }

    public static class_5819 method_43047() {
        return new class_5819();
    }

    public static class_5819 method_43049(long seed) {
        return new class_5819(seed);
    }

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public boolean method_43056() {
        return random.nextBoolean();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public double method_43059() {
        return random.nextGaussian();
    }

    /** A whole number from min to max, both included. */
    public int method_39332(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
