// Stand-in for Minecraft (the host game): only what the mod calls. An NBT value.
package net.minecraft;

public interface class_2520 {
}
