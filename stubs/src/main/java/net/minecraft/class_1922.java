// Stand-in for Minecraft (the host game): only what the mod calls. Block view.
package net.minecraft;

public interface class_1922 {
    class_2680 method_8320(class_2338 pos);
}
