// Stand-in for Minecraft (the host game): only what the mod calls. Registry with a default entry (the host's is an interface
// over class_2378, a class here).
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
}
