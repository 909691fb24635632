// Stand-in for Minecraft (the host game): only what the mod calls. Screen handler provider (client): a screen over a screen handler.
package net.minecraft;

public interface class_3936<T extends class_1703> {
}
