// Stand-in for Minecraft (the host game): only what the mod calls. A render layer (RenderLayer); nothing is drawn here.
package net.minecraft;

public class class_1921 {
}
