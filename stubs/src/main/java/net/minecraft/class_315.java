// Stand-in for Minecraft (the host game): only what the mod calls. Game options.
package net.minecraft;

public class class_315 {
    public boolean field_21840;
}
