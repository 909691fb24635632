// Stand-in for Minecraft (the host game): only what the mod calls. Tooltip context.
package net.minecraft;

public interface class_1836 {
}
