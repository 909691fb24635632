// Stand-in for Minecraft (the host game): only what the mod calls. Status-effect category (BENEFICIAL, HARMFUL, NEUTRAL).
package net.minecraft;

public enum class_4081 {
    field_18271, field_18272, field_18273
}
