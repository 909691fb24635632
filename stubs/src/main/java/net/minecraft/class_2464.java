// Stand-in for Minecraft (the host game): only what the mod calls. Block render type.
package net.minecraft;

public enum class_2464 {
    field_11455, field_11456, field_11458
}
