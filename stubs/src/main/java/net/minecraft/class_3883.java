// Stand-in for Minecraft (the host game): only what the mod calls. What feature renderers draw over: the renderer's model.
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
    M method_4038();
}
