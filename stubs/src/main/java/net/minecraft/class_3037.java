// Stand-in for Minecraft (the host game): only what the mod calls. Feature config.
package net.minecraft;

public interface class_3037 {
}
