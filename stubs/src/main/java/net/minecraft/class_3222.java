// Stand-in for Minecraft (the host game): only what the mod calls. Server player.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_1937 world, String name) {
        super(world, name);
    }

    /** Stand-in: the boss bars this player's client shows. */
    public final java.util.List<class_1259> bossBars = new java.util.ArrayList<>();
}
