// Stand-in for Minecraft (the host game): only what the mod calls. A set of feature flags.
package net.minecraft;

public final class class_7699 {
}
