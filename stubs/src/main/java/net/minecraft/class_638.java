// Stand-in for Minecraft (the host game): only what the mod calls. Client world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        field_9236 = true;
    }
}
