// Stand-in for Minecraft (the host game): only what the mod calls. Spawn group (MONSTER, MISC).
package net.minecraft;

public enum class_1311 {
    field_6302, field_17715
}
