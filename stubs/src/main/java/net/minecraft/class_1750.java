// Stand-in for Minecraft (the host game): only what the mod calls. Item placement context (the host works out the player's facing).
package net.minecraft;

public class class_1750 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_2338 pos;
    private final class_2350 playerFacing;

    public class_1750(class_1937 world, class_1657 player, class_2338 pos, class_2350 playerFacing) {
        this.world = world;
        this.player = player;
        this.pos = pos;
        this.playerFacing = playerFacing;
    }

    public class_1937 method_8045() {
        return world;
    }

    public class_1657 method_8036() {
        return player;
    }

    public class_2338 method_8037() {
        return pos;
    }

    public class_2350 method_8042() {
        return playerFacing;
    }
}
