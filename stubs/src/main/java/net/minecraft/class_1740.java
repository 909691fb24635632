// Stand-in for Minecraft (the host game): only what the mod calls. The vanilla armor materials.
package net.minecraft;

public enum class_1740 implements class_1741 {
    /** Leather. */
    field_7897
}
