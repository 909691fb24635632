// Stand-in for Minecraft (the host game): only what the mod calls. Registry with a default entry.
package net.minecraft;

public interface class_7922<T> extends class_2378<T> {
}
