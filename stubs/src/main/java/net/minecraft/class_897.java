// Stand-in for Minecraft (the host game): only what the mod calls. Entity renderer (client).
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 ctx) {
    }
}
