// Stand-in for Minecraft (the host game): only what the mod calls. Loot-context parameter.
package net.minecraft;

public class class_169<T> {
}
