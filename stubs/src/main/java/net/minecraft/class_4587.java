// Stand-in for Minecraft (the host game): only what the mod calls. Matrix stack.
package net.minecraft;

public class class_4587 {
}
