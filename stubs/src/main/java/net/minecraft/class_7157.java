// Stand-in for Minecraft (the host game): only what the mod calls. Command registry access.
package net.minecraft;

public interface class_7157 {
}
