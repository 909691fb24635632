// Stand-in for Minecraft (the host game): only what the mod calls. Recipe type.
package net.minecraft;

public interface class_3956<T extends class_1860<?>> {
    class_3956<class_3862> field_17548 = new class_3956<>() {
    };
}
