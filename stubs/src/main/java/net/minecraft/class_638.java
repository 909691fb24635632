// Stand-in for Minecraft (the host game): only what the mod calls. Client world: an empty world
// under open sky.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        this.field_9236 = true;
    }

    /** Packed light at a position (sky level << 20 | block level << 4): no blocks, full sky. */
    public int method_22339(class_2338 pos) {
        int sky = 15;
        int block = 0;
        return sky << 20 | block << 4;
    }
}
