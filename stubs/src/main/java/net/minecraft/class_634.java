// Stand-in for Minecraft (the host game): only what the mod calls. The client's play connection (ClientPlayNetworkHandler).
package net.minecraft;

public class class_634 {
}
