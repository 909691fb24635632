// Stand-in for Minecraft (the host game): only what the mod calls. Entity pose.
package net.minecraft;

public enum class_4050 {
    field_18076, field_18077, field_18078, field_18079, field_18080, field_18081
}
