// Stand-in for Minecraft (the host game): only what the mod calls. Simple registry with a default entry.
package net.minecraft;

public class class_2348<T> extends class_2370<T> implements class_7922<T> {
}
