// Stand-in for Minecraft (the host game): only what the mod calls. Multi-tick task: a mob's brain behaviour.
package net.minecraft;

public abstract class class_4097<E extends class_1309> {
}
