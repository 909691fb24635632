// Stand-in for Minecraft (the host game): only what the mod calls. Smoking recipe; named only as the smoking type's argument
// (abstract here, as nothing is made of it).
package net.minecraft;

public abstract class class_3862 extends class_1874 {
}
