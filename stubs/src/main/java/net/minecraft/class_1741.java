// Stand-in for Minecraft (the host game): only what the mod calls. Armor material: the stand-in reads nothing of it.
package net.minecraft;

public interface class_1741 {
}
