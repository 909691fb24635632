// Stand-in for Minecraft (the host game): only what the mod calls. Vertex consumer provider.
package net.minecraft;

public class class_4597 {
}
