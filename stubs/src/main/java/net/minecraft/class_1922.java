// Stand-in for Minecraft (the host game): only what the mod calls. Block view.
package net.minecraft;

public interface class_1922 {
}
