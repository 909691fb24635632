// Stand-in for Minecraft (the host game): only what the mod calls. Sound category.
package net.minecraft;

public enum class_3419 {
    field_15245, field_15251, field_15248
}
