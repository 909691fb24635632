// Stand-in for Minecraft (the host game): only what the mod calls. Random source.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random = new Random();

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
