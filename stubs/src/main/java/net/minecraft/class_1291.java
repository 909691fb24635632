// Stand-in for Minecraft (the host game): only what the mod calls. Status effect.
package net.minecraft;

public class class_1291 {
}
