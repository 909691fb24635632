// Stand-in for Minecraft (the host game): only what the mod calls. Double-block half.
package net.minecraft;

public enum class_2756 {
    field_12609, field_12607
}
