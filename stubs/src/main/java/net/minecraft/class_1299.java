// Stand-in for Minecraft (the host game): only what the mod calls. Entity type.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final String id;

    public class_1299(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
