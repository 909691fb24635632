// Stand-in for Minecraft (the host game): only what the mod calls. Random source.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new class_5820(new java.util.Random().nextLong());
    }

    static class_5819 method_43049(long seed) {
        return new class_5820(seed);
    }

    int method_43048(int bound);

    boolean method_43056();

    double method_43058();

    double method_43059();

    /** A whole number from min to max, both included. */
    default int method_39332(int min, int max) {
        return min + method_43048(max - min + 1);
    }
}
