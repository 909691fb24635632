// Stand-in for Minecraft (the host game): only what the mod calls. Entity model made of head and body parts (client).
package net.minecraft;

public abstract class class_4592<E extends class_1297> extends class_583<E> {
}
