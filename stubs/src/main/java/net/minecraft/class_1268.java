// Stand-in for Minecraft (the host game): only what the mod calls. Hand.
package net.minecraft;

public enum class_1268 {
    field_5808, field_5810
}
