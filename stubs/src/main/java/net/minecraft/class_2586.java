// Stand-in for Minecraft (the host game): only what the mod calls. Block entity.
package net.minecraft;

public class class_2586 {
}
