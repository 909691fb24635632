// Stand-in for Minecraft (the host game): only what the mod calls. Client-side player (AbstractClientPlayerEntity).
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, String name) {
        super(world, name);
    }
}
