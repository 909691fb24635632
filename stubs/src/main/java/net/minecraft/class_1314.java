// Stand-in for Minecraft (the host game): only what the mod calls. Mob that finds paths (the stand-in's walk straight).
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }
}
