// Stand-in for Minecraft (the host game): only what the mod calls. Player inventory: only its player.
package net.minecraft;

public class class_1661 {
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }
}
