// Stand-in for Minecraft (the host game): only what the mod calls. Biome: only its temperature.
package net.minecraft;

public class class_1959 {
    private final float temperature;

    public class_1959(float temperature) {
        this.temperature = temperature;
    }

    /** Whether water at pos freezes: a cold biome and, when asked, water there. */
    public boolean method_8685(class_4538 world, class_2338 pos, boolean doWaterCheck) {
        return temperature < 0.15f && (!doWaterCheck || world.method_8320(pos).method_26227().method_15767(class_3486.field_15517));
    }
}
