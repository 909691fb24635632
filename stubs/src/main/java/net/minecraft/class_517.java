// Stand-in for Minecraft (the host game): only what the mod calls. Recipe-book widget of furnace-style screens (client).
package net.minecraft;

public abstract class class_517 {
}
