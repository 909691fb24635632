// Stand-in for Minecraft (the host game): only what the mod calls. Fluid.
package net.minecraft;

public class class_3611 {
}
