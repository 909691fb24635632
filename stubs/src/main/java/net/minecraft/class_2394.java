// Stand-in for Minecraft (the host game): only what the mod calls. Particle effect.
package net.minecraft;

public interface class_2394 {
    /** Reads an effect of a type from a packet buffer. */
    interface class_2395<T extends class_2394> {
        T method_10297(class_2396<T> type, class_2540 buf);
    }
}
