// Stand-in for Minecraft (the host game): only what the mod calls. An explosion that went off.
package net.minecraft;

public class class_1927 {
}
