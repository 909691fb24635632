// Stand-in for Minecraft (the host game): only what the mod calls. Item entity: a dropped stack.
package net.minecraft;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(null, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    public class_1799 method_6983() {
        return stack;
    }
}
