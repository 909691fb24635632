// Stand-in for Minecraft (the host game): only what the mod calls. Status effect: ticks its update while an instance lasts.
package net.minecraft;

public class class_1291 {
    private final class_4081 category;
    private final int color;

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    /** Whether the update runs this tick, given the remaining duration and the amplifier. */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {
    }
}
