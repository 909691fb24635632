// Stand-in for Minecraft (the host game): only what the mod calls. Status-effect instance: an effect, its remaining ticks and amplifier.
package net.minecraft;

public class class_1293 {
    private final class_1291 type;
    private int duration;
    private final int amplifier;

    public class_1293(class_1291 type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() {
        return type;
    }

    public int method_5578() {
        return amplifier;
    }

    /** One tick on the entity; false once it has run out. */
    public boolean method_5585(class_1309 entity) {
        if (type.method_5552(duration, amplifier)) type.method_5572(entity, amplifier);
        return --duration > 0;
    }
}
