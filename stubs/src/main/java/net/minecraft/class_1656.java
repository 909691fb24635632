// Stand-in for Minecraft (the host game): only what the mod calls. Player abilities.
package net.minecraft;

public class class_1656 {

    public boolean field_7476 = true;
}
