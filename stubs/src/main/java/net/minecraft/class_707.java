// Stand-in for Minecraft (the host game): only what the mod calls. Particle factory: makes the
// client particle for an effect.
package net.minecraft;

public interface class_707<T extends class_2394> {
    class_703 method_3090(T effect, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ);
}
