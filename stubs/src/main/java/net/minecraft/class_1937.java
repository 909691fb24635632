// Stand-in for Minecraft (the host game): only what the mod calls. World.
package net.minecraft;

public abstract class class_1937 {
    public boolean field_9236;

    public boolean method_8608() {
        return field_9236;
    }
}
