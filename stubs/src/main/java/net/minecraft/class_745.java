// Stand-in for Minecraft (the host game): only what the host calls. Another player as a client sees them (OtherClientPlayerEntity).
package net.minecraft;

public class class_745 extends class_742 {
    public class_745(class_638 world, String name) {
        super(world, name);
    }
}
