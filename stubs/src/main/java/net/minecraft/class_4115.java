// Stand-in for Minecraft (the host game): only what the mod calls. A position to look or walk at.
package net.minecraft;

public interface class_4115 {
    class_243 method_18991();
}
