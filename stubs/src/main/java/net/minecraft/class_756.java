// Stand-in for Minecraft (the host game): only what the mod calls. Built-in item renderer.
package net.minecraft;

public class class_756 {
}
