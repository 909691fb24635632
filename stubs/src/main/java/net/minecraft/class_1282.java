// Stand-in for Minecraft (the host game): only what the mod calls. Damage source.
package net.minecraft;

public class class_1282 {
}
