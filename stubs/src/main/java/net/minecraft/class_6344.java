// Stand-in for Minecraft (the host game): only what the mod calls. Empty entity renderer (client): draws nothing.
package net.minecraft;

public class class_6344<T extends class_1297> extends class_897<T> {
    public class_6344(class_5617.class_5618 ctx) {
        super(ctx);
    }
}
