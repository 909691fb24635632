// Stand-in for Minecraft (the host game): only what the mod calls. Movement input of the local player: the movement keys held this tick.
package net.minecraft;

public class class_744 {
    public boolean field_3910;
    public boolean field_3909;
    public boolean field_3908;
    public boolean field_3906;
}
