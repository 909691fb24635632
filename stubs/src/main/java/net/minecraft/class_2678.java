// Stand-in for Minecraft (the host game): only what the mod calls. Game join packet.
package net.minecraft;

public class class_2678 {
}
