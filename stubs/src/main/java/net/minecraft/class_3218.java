// Stand-in for Minecraft (the host game): only what the mod calls. Server world.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.List;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    /** Stand-in tracking: every player in this world tracks every other entity in it. */
    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        for (class_1297 other : List.copyOf(entities)) {
            if (other == entity) continue;
            if (entity instanceof class_3222 player) other.method_5837(player);
            if (other instanceof class_3222 player) entity.method_5837(player);
        }
        return true;
    }

    /** Removed entities stop being tracked. */
    @Override
    public void tickWorld() {
        List<class_1297> before = List.copyOf(entities);
        super.tickWorld();
        for (class_1297 gone : before) {
            if (!gone.method_31481()) continue;
            for (class_1297 other : entities) {
                if (other instanceof class_3222 player) gone.method_5742(player);
            }
        }
    }
}
