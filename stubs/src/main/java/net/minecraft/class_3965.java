// Stand-in for Minecraft (the host game): only what the mod calls. Block hit result.
package net.minecraft;

public class class_3965 {
}
