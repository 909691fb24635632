// Stand-in for Minecraft (the host game): only what the mod calls. Int properties a screen handler syncs (cook progress, fuel).
package net.minecraft;

public interface class_3913 {
}
