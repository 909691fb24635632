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

    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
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
        tickBlocks();
        for (class_1297 entity : List.copyOf(entities)) {
            if (!entity.method_31481()) entity.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    // Block entities, scheduled block ticks, block events and sounds.
    public final class_5819 field_9229 = class_5819.method_43047();
    protected final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    /** Stand-in run record: every sound played in this world, in order. */
    public final List<class_3414> playedSounds = new ArrayList<>();

    private record ScheduledTick(class_2338 pos, class_2248 block, long time) {
    }

    public int method_31607() {
        return -64;
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sets a block state: the old block hears of its replacement; block entities are made, updated or dropped. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        method_8501(pos, state);
        boolean sameBlock = old.method_26204() == state.method_26204();
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && sameBlock) {
            blockEntity.method_31664(state);
        } else {
            if (blockEntity != null) blockEntities.remove(pos).method_11012();
            if (state.method_26204() instanceof class_2343 provider) {
                class_2586 made = provider.method_10123(pos, state);
                if (made != null) {
                    made.method_31662(this);
                    blockEntities.put(pos, made);
                }
            }
        }
        if (!sameBlock) old.method_26204().method_9536(old, this, pos, state, false);
        return true;
    }

    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
    }

    /** A block event: the block entity at pos handles it (the host then sends it to clients). */
    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        class_2586 blockEntity = blockEntities.get(pos);
        if (blockEntity != null && method_8320(pos).method_27852(block)) blockEntity.method_11004(type, data);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        playedSounds.add(sound);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /** The stand-in draws no particles. */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
    }

    /** Due scheduled block ticks, then every block entity's ticker. */
    private void tickBlocks() {
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.time() > time) continue;
            scheduledTicks.remove(tick);
            class_2680 state = method_8320(tick.pos());
            if (state.method_27852(tick.block()) && this instanceof class_3218 serverWorld) {
                tick.block().method_9588(state, serverWorld, tick.pos(), field_9229);
            }
        }
        for (class_2586 blockEntity : List.copyOf(blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.method_11016());
            if (!blockEntity.method_11015() && state.method_26204() instanceof class_2343 provider) {
                tickBlockEntity(provider, state, blockEntity.method_11017(), blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickBlockEntity(class_2343 provider, class_2680 state, class_2591<T> type, class_2586 blockEntity) {
        class_5558<T> ticker = provider.method_31645(this, state, type);
        if (ticker != null) ticker.tick(this, blockEntity.method_11016(), state, (T) blockEntity);
    }

    /** The player of that UUID in this world, or null. */
    public class_1657 method_18470(java.util.UUID uuid) {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) return player;
        }
        return null;
    }

    protected class_5321<class_1937> dimension = class_5321.of("minecraft:overworld");
    private final class_269 scoreboard = new class_269();

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public class_269 method_8428() {
        return scoreboard;
    }

    /** Stand-in: whether the block at pos stops entities, projectiles and sight (any but air, fire and water). */
    public boolean blocksMovement(class_2338 pos) {
        class_2680 state = method_8320(pos);
        return !state.method_26215() && state.method_26204() != class_2246.field_10036 && state.method_26204() != class_2246.field_10382;
    }

    /** Stand-in raycast: the first blocking block on the way from one point to another, or a miss at the end. */
    public class_3965 raycastBlocks(class_243 from, class_243 to) {
        class_243 delta = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(delta.method_1033() / 0.05));
        for (int i = 1; i <= steps; i++) {
            class_243 point = from.method_1019(delta.method_1021((double) i / steps));
            class_2338 pos = class_2338.method_49638(point);
            if (blocksMovement(pos)) return new class_3965(point, pos, false);
        }
        return new class_3965(to, class_2338.method_49638(to), true);
    }

    /**
     * Stand-in explosion (whatever the source type, no block breaks): living entities within twice
     * the power take 1 + 7 x power x closeness and are pushed away by the closeness. As the host's,
     * it credits a living source, or a projectile's living owner.
     */
    public class_1927 method_8437(class_1297 source, double x, double y, double z, float power, class_7867 sourceType) {
        class_1297 attacker = source instanceof class_1676 projectile ? projectile.method_24921() : source;
        class_243 center = new class_243(x, y, z);
        double radius = power * 2.0;
        class_238 box = new class_238(x, y, z, x, y, z).method_1014(radius);
        for (class_1309 entity : method_8390(class_1309.class, box, class_1297::method_5805)) {
            class_243 offset = entity.method_5829().method_1005().method_1020(center);
            double closeness = 1.0 - offset.method_1033() / radius;
            if (closeness <= 0) continue;
            entity.method_5643(entity.method_48923().method_48819(source, attacker instanceof class_1309 ? attacker : null), (float) (1.0 + 7.0 * power * closeness));
            class_243 push = offset.method_1029().method_1021(closeness);
            entity.method_5762(push.field_1352, push.field_1351, push.field_1350);
        }
        return new class_1927();
    }

    /** How an explosion treats blocks (field_40888: it breaks none). */
    public enum class_7867 {
        field_40888
    }

    private final class_1928 gameRules = new class_1928();

    /** The server of a server world; null on a client. */
    public net.minecraft.server.MinecraftServer method_8503() {
        return null;
    }

    public class_1928 method_8450() {
        return gameRules;
    }
}
