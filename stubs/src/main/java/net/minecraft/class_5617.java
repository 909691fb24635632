// Stand-in for Minecraft (the host game): only what the mod calls. Entity renderer factory and the context renderers are made with.
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    /** The context a renderer is made with. */
    class class_5618 {
    }
}
