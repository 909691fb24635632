// Stand-in for Minecraft (the host game): only what the mod calls. Inventory.
package net.minecraft;

public interface class_1263 {
}
