// Stand-in for Minecraft (the host game): only what the mod calls. Action result.
package net.minecraft;

public enum class_1269 {
    field_5812, field_21466, field_5811, field_5814, field_33562
}
