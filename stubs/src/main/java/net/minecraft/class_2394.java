// Stand-in for Minecraft (the host game): only what the mod calls. Particle effect.
package net.minecraft;

public interface class_2394 {
}
