// Stand-in for Minecraft (the host game): only what the mod calls. Cooking recipe (furnace, smoker ...); named only as a bound.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_1263> {
}
