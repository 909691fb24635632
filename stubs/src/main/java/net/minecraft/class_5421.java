// Stand-in for Minecraft (the host game): only what the mod calls. Recipe-book category (field_25766: smoker).
package net.minecraft;

public enum class_5421 {
    field_25766
}
