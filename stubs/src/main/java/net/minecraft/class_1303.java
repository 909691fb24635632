// Stand-in for Minecraft (the host game): only what the mod calls. Experience orb.
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        method_5814(x, y, z);
        this.amount = amount;
    }

    public int method_5919() {
        return amount;
    }
}
