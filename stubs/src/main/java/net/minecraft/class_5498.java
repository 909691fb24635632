// Stand-in for Minecraft (the host game): only what the mod calls. Camera perspective: first person, third person from behind, from the front.
package net.minecraft;

public enum class_5498 {
    field_26664, field_26665, field_26666;

    public boolean method_31034() {
        return this == field_26664;
    }
}
