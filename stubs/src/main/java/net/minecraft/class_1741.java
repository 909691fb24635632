// Stand-in for Minecraft (the host game): only what the mod calls. Armor material (no member is called).
package net.minecraft;

public interface class_1741 {
}
