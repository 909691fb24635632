/*
 * Shared fixture for the entity tests. world() boots the mod, takes the main world of a newly
 * constructed server, and lays stone from -40 to 40 on x and z, which is 81 by 81 blocks. spawn()
 * always places entities at y 64, one block above that floor. all() and tick() let the tests find
 * entities and advance time without repeating loops.
 */
package bond.thematic.mod.entity;

import host.Launcher;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A booted mod and a fresh server world with a stone floor at y 63, for the entity tests. */
public final class TestWorlds {
    private TestWorlds() {
    }

    public static class_3218 world() throws ReflectiveOperationException {
        Launcher.boot();
        // A new server object is built on each call, so state left by one test's world is not
        // reused by the next.
        class_3218 world = new MinecraftServer().method_30002();
        for (int x = -40; x <= 40; x++) {
            for (int z = -40; z <= 40; z++) world.method_8501(new class_2338(x, 63, z), class_2246.field_10340.method_9564());
        }
        return world;
    }

    public static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double z) {
        // Only x and z come from the caller; the fixed y of 64 puts the entity on the stone floor
        // laid at y 63.
        entity.method_5814(x, 64, z);
        world.method_8649(entity);
        return entity;
    }

    public static class_3222 player(class_3218 world, String name, double x, double z) {
        return spawn(world, new class_3222(world, name), x, z);
    }

    public static <T extends class_1297> List<T> all(class_3218 world, Class<T> type) {
        // The box reaches 1000 blocks along every axis and the filter accepts everything, so
        // entities beyond that box are not returned.
        return world.method_8390(type, new class_238(-1000, -1000, -1000, 1000, 1000, 1000), e -> true);
    }

    public static void tick(class_3218 world, int ticks) {
        // A tick count of zero or less runs no ticks.
        for (int i = 0; i < ticks; i++) world.tickWorld();
    }
}
