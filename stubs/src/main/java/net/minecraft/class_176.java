// Stand-in for Minecraft (the host game): only what the mod calls. Loot-context type.
package net.minecraft;

public class class_176 {
}
