// Stand-in for Minecraft (the host game): only what the mod calls. Narration builder (narration is not rebuilt).
package net.minecraft;

public interface class_6382 {
}
