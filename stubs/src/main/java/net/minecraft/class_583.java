// Stand-in for Minecraft (the host game): only what the mod calls. Entity model (client).
package net.minecraft;

public abstract class class_583<T extends class_1297> {
}
