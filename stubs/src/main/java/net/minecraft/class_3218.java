// Stand-in for Minecraft (the host game): only what the mod calls. Server world (features generate straight into it).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.List;
import java.util.UUID;

public class class_3218 extends class_1937 implements class_5281 {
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

    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    /** Stand-in: one biome everywhere. */
    public class_1959 biome = new class_1959(0.8f);

    @Override
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return class_6880.method_40223(biome);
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
