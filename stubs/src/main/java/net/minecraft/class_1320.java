// Stand-in for Minecraft (the host game): only what the mod calls. Entity attribute with its fallback value.
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    public double method_6194() {
        return fallback;
    }

    @Override
    public String toString() {
        return translationKey;
    }
}
