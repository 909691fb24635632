// Stand-in for Minecraft (the host game): only what the mod calls. Arm.
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183
}
