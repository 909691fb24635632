// Stand-in for Minecraft (the host game): only what the mod calls. Slot action type.
package net.minecraft;

public enum class_1713 {
    /** Shift-click: quick move. */
    field_7794
}
