// Stand-in for Minecraft (the host game): only what the mod calls. Mob entity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }
}
