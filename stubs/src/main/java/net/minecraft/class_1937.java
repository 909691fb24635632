// Stand-in for Minecraft (the host game): only what the mod calls. World: its entities, block states and time; the stand-in's runs tick it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 {
    public boolean field_9236;
    protected final List<class_1297> entities = new ArrayList<>();
    protected final Map<class_2338, class_2680> blockStates = new HashMap<>();
    protected long time;

    public boolean method_8608() {
        return field_9236;
    }

    public long method_8510() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)
                    && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> true);
    }

    public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8390(class_1297.class, box, entity -> entity != except);
    }

    public class_2680 method_8320(class_2338 pos) {
        return blockStates.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blockStates.remove(pos);
        else blockStates.put(pos, state);
        return true;
    }

    /** Stand-in run helper: one tick of every entity, dropping the removed ones. */
    public void tickWorld() {
        time++;
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    /** The player of that UUID in this world, or null. */
    public class_1657 method_18470(java.util.UUID uuid) {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    private final class_1928 gameRules = new class_1928();
    /** Stand-in: every sound played here, oldest first. */
    public final List<class_3414> playedSounds = new ArrayList<>();

    /** The server of a server world; null on a client. */
    public net.minecraft.server.MinecraftServer method_8503() {
        return null;
    }

    public class_1928 method_8450() {
        return gameRules;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /** Particles are drawn by clients; the stand-in has none. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
    }
}
