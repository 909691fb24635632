// Stand-in for Minecraft (the host game): only what the mod calls. A player's play connection on the server.
package net.minecraft;

public class class_3244 {
    public final class_3222 field_14140;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }
}
