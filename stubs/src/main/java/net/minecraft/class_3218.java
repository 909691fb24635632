// Stand-in for Minecraft (the host game): only what the mod calls. Server world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /** Sends particles to the players in this world (none are drawn here); answers how many got them. */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int sent = 0;
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222) sent++;
        }
        return sent;
    }
}
