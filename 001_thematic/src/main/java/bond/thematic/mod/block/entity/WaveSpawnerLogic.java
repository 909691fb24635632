/*
 * Holds one wave spawner's settings and progress and drives it from the block entity's ticks.
 * serverTick moves it between idle and active, calling spawnWave, dropLoot and complete, and
 * forceReset ends a run early. sendStatus and handleStatus carry the active flag to the client,
 * where clientTick draws particles. readNbt and writeNbt save the settings, progress, tracked
 * entity UUIDs and cooldowns, so a run continues after a reload.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_173;
import net.minecraft.class_1799;
import net.minecraft.class_181;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_8567;

import org.jetbrains.annotations.Nullable;

/**
 * Runs a wave spawner. A player in range (no spectator, none held back by a cooldown) activates
 * it; each wave's entities spawn around it, and when they are all dead the wave's loot drops and
 * the next wave spawns. After the last wave the completion loot drops and the cooldown starts:
 * for the whole spawner, or for each player in range with perPlayerCooldown. permanentForLooters
 * keeps those players out for good (until an admin clears it). An active spawner every player
 * has left resets after RESET_DELAY_TICKS.
 *
 * Cooldowns are wall-clock times, so they run on while the world is unloaded. Clients learn the
 * state only from block events (STATUS_ACTIVE, STATUS_IDLE).
 */
public class WaveSpawnerLogic {
    /**
     * Block-event types sent by sendStatus; handleStatus accepts only these two.
     */
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_IDLE = 2;
    /**
     * Spawns land up to 3 blocks from the block centre on x and z.
     */
    private static final int SPAWN_RADIUS = 3;
    /**
     * Counted in server ticks; at 20 ticks a second this is 30 seconds.
     */
    private static final int RESET_DELAY_TICKS = 600;

    private final class_2338 spawnerPos;
    private final List<WaveData> waves = new ArrayList<>();
    /**
     * UUIDs of the current wave's entities; the wave counts as cleared once none of them is found
     * alive.
     */
    private final List<UUID> waveEntities = new ArrayList<>();
    /** Per-player cooldown ends; Long.MAX_VALUE keeps a looter out for good. */
    private final Map<UUID, Long> playerCooldownEnds = new HashMap<>();
    /**
     * Radius in blocks, measured from the block centre, within which players activate the spawner
     * and keep it running.
     */
    private int spawnerRange = 16;
    @Nullable
    private class_2960 completionLootTable;
    /**
     * Default 3600 seconds, one hour.
     */
    private int cooldownSeconds = 3600;
    private boolean perPlayerCooldown;
    private boolean permanentForLooters;
    private boolean activated;
    private boolean waveInProgress;
    /**
     * Index into waves of the running wave; 0 while idle.
     */
    private int currentWave;
    /**
     * 0 means no countdown is running; otherwise it holds the ticks left before an abandoned run
     * resets.
     */
    private int resetCountdown;
    /**
     * Wall-clock milliseconds; 0 or any past time means no spawner-wide cooldown.
     */
    private long cooldownEnd;
    @Nullable
    private UUID lastLooterUuid;
    /**
     * Client side only, set by handleStatus and never saved.
     */
    private boolean clientActive;

    public WaveSpawnerLogic(class_2338 pos) {
        this.spawnerPos = pos;
    }

    public void clientTick(class_1937 world, class_2338 pos) {
        // Each tick while active, one particle appears at a random x and z over the block, one
        // block up, drifting upward by 0.02.
        if (clientActive) {
            world.method_8406(class_2398.field_11251, pos.method_10263() + Thematic.random.nextDouble(), pos.method_10264() + 1.0,
                    pos.method_10260() + Thematic.random.nextDouble(), 0.0, 0.02, 0.0);
        }
    }

    public void serverTick(class_3218 world, class_2338 pos) {
        class_243 center = class_243.method_24953(pos);
        // The box finds candidates cheaply, and the distance test then keeps only a sphere, so a
        // player in a box corner beyond range is left out. Spectators never count.
        List<class_1657> players = world.method_8390(class_1657.class, new class_238(pos).method_1014(spawnerRange),
                player -> !player.method_7325() && player.method_19538().method_1022(center) <= spawnerRange);

        if (!activated) {
            long now = System.currentTimeMillis();
            // Activation needs at least one wave, no spawner-wide cooldown, and one player whose
            // own cooldown end (0 when none is stored) is not after now; a Long.MAX_VALUE entry
            // never passes.
            if (!waves.isEmpty() && !isOnCooldown() && players.stream().anyMatch(player -> playerCooldownEnds.getOrDefault(player.method_5667(), 0L) <= now)) {
                activated = true;
                spawnWave(world, pos);
                sendStatus(world, pos, STATUS_ACTIVE);
            }
        } else if (players.isEmpty()) {
            // The first empty tick sets the count to 600, and the 600th empty tick after it brings
            // it to 0 and resets the run. Wave progress is not checked while nobody is near.
            if (resetCountdown == 0) {
                resetCountdown = RESET_DELAY_TICKS;
            } else if (--resetCountdown == 0) {
                forceReset(world, pos);
            }
        } else {
            // A player back in range cancels the countdown.
            resetCountdown = 0;
            // An entity the world cannot find by its UUID (null) counts as gone, as does a dead
            // one.
            waveEntities.removeIf(id -> {
                class_1297 entity = world.method_14190(id);
                return entity == null || !entity.method_5805();
            });
            // A wave with no entities, or whose entity types all failed to create, counts as
            // cleared on the next tick.
            if (waveEntities.isEmpty()) {
                waveInProgress = false;
                dropLoot(world, pos, waves.get(currentWave).getWaveLootTable());
                // With 3 waves, clearing index 2 makes currentWave 3, which is not below 3, so
                // complete runs.
                if (++currentWave < waves.size()) {
                    spawnWave(world, pos);
                } else {
                    complete(world, pos, players);
                }
            }
        }
    }

    private void spawnWave(class_3218 world, class_2338 pos) {
        for (class_1299<?> type : waves.get(currentWave).getEntityTypes()) {
            // method_5883 may return null; that type is then skipped and nothing is tracked for
            // it.
            class_1297 entity = type.method_5883(world);
            if (entity != null) {
                entity.method_5814(pos.method_10263() + 0.5 + spawnOffset(), pos.method_10264() + 1.0, pos.method_10260() + 0.5 + spawnOffset());
                // Only entities that carry the component are tagged with the spawner position.
                WaveSpawnerEntityComponent component = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                if (component != null) {
                    component.setSpawnerPos(spawnerPos);
                }
                world.method_8649(entity);
                waveEntities.add(entity.method_5667());
            }
        }
        // Set even when nothing spawned.
        waveInProgress = true;
    }

    private static double spawnOffset() {
        // nextDouble is in [0, 1), so the offset falls in [-3, 3).
        return (Thematic.random.nextDouble() * 2.0 - 1.0) * SPAWN_RADIUS;
    }

    // The nearest player in range is the last looter.
    private void complete(class_3218 world, class_2338 pos, List<class_1657> players) {
        // The completion loot drops after the last wave's own loot, which serverTick dropped just
        // before.
        dropLoot(world, pos, completionLootTable);
        activated = false;
        currentWave = 0;
        // players is never empty here, since complete is reached only from the branch that has
        // players in range. Sorting puts the nearest one first.
        players.sort(Comparator.comparingDouble(player -> player.method_19538().method_1022(class_243.method_24953(pos))));
        lastLooterUuid = players.get(0).method_5667();
        // 1000L keeps the product a long; as an int, any cooldownSeconds above 2,147,483 would
        // overflow.
        long end = System.currentTimeMillis() + cooldownSeconds * 1000L;
        // perPlayerCooldown gives each player present the end time. permanentForLooters gives them
        // Long.MAX_VALUE instead and, without perPlayerCooldown, the spawner-wide cooldown below
        // is still set.
        if (perPlayerCooldown || permanentForLooters) {
            players.forEach(player -> playerCooldownEnds.put(player.method_5667(), permanentForLooters ? Long.MAX_VALUE : end));
        }
        // Without perPlayerCooldown the whole spawner waits until end, whoever comes.
        if (!perPlayerCooldown) {
            cooldownEnd = end;
        }
        sendStatus(world, pos, STATUS_IDLE);
    }

    private static void dropLoot(class_3218 world, class_2338 pos, @Nullable class_2960 lootTable) {
        // A null table drops nothing; each generated stack spawns as an item at the centre of the
        // block's top face.
        if (lootTable != null) {
            class_243 center = class_243.method_24953(pos);
            class_8567 parameters = new class_8567.class_8568(world).method_51874(class_181.field_24424, center).method_51875(class_173.field_1179);
            for (class_1799 stack : world.method_8503().method_3857().getLootTable(lootTable).method_51878(parameters)) {
                world.method_8649(new class_1542(world, center.field_1352, center.field_1351 + 0.5, center.field_1350, stack));
            }
        }
    }

    private static void sendStatus(class_1937 world, class_2338 pos, int status) {
        // Sends a block event for this block with the status as its type and 0 as its data;
        // handleStatus reads the same type.
        world.method_8427(pos, world.method_8320(pos).method_26204(), status, 0);
    }

    /**
     * Discards the current wave's living entities and goes idle; cooldowns stay.
     */
    public void forceReset(class_3218 world, class_2338 pos) {
        // Only entities the world still finds are discarded; the UUIDs of the others are dropped
        // with the list.
        for (UUID id : waveEntities) {
            class_1297 entity = world.method_14190(id);
            if (entity != null) {
                entity.method_31472();
            }
        }
        waveEntities.clear();
        activated = false;
        waveInProgress = false;
        currentWave = 0;
        resetCountdown = 0;
        sendStatus(world, pos, STATUS_IDLE);
    }

    public boolean handleStatus(class_1937 world, int type) {
        // false tells the caller that the type was not a spawner status.
        if (type != STATUS_ACTIVE && type != STATUS_IDLE) {
            return false;
        }
        clientActive = type == STATUS_ACTIVE;
        return true;
    }

    public void setSpawnerRange(int range) {
        this.spawnerRange = range;
    }

    @Nullable
    public class_2960 getCompletionLootTable() {
        return completionLootTable;
    }

    public void setCompletionLootTable(@Nullable class_2960 lootTable) {
        this.completionLootTable = lootTable;
    }

    public List<WaveData> getWaves() {
        // The live list: changes made through it change the spawner's waves.
        return waves;
    }

    public void addWave(WaveData wave) {
        waves.add(wave);
    }

    public void addWave(List<class_1299<?>> entityTypes) {
        waves.add(new WaveData(entityTypes));
    }

    public void setCooldownDuration(int seconds) {
        this.cooldownSeconds = seconds;
    }

    public void setPerPlayerCooldown(boolean perPlayer) {
        this.perPlayerCooldown = perPlayer;
    }

    public void setPermanentForLooters(boolean permanent) {
        this.permanentForLooters = permanent;
    }

    public int getCurrentWave() {
        return currentWave;
    }

    public int getTotalWaves() {
        return waves.size();
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isWaveInProgress() {
        return waveInProgress;
    }

    public int getResetCountdown() {
        return resetCountdown;
    }

    /**
     * The spawner-wide cooldown; per-player ones only keep those players from activating it.
     */
    public boolean isOnCooldown() {
        return cooldownEnd > System.currentTimeMillis();
    }

    @Nullable
    public UUID getLastLooterUuid() {
        return lastLooterUuid;
    }

    public int getRemainingCooldownSeconds() {
        // Rounds up: 1,500 ms left gives (1500 + 999) / 1000 = 2 seconds, and an end already past
        // clamps to 0.
        return (int) Math.max(0L, (cooldownEnd - System.currentTimeMillis() + 999L) / 1000L);
    }

    public void clearCooldown() {
        // Clears both kinds of cooldown, permanent looter entries included.
        cooldownEnd = 0L;
        playerCooldownEnds.clear();
        lastLooterUuid = null;
    }

    /**
     * Needs no world, so a block entity still without one (a loading chunk) reads its state; the
     * wave's entities are found again by UUID on the next server tick.
     */
    public void readNbt(@Nullable class_1937 world, class_2338 pos, class_2487 nbt) {
        waves.clear();
        class_2487 wavesNbt = nbt.method_10562("Waves");
        // Waves are keyed "0", "1" and so on, and reading stops at the first missing index, so
        // keys 0, 1 and 3 load two waves.
        for (int i = 0; wavesNbt.method_10545(String.valueOf(i)); i++) {
            waves.add(WaveData.fromNbt(wavesNbt.method_10562(String.valueOf(i))));
        }
        // A missing key keeps the current value, 16 and 3600 by default; the other missing numbers
        // and flags read as 0 and false.
        spawnerRange = nbt.method_10545("SpawnRange") ? nbt.method_10550("SpawnRange") : spawnerRange;
        completionLootTable = lootTable(nbt, "CompletionLootTable");
        cooldownSeconds = nbt.method_10545("CooldownSeconds") ? nbt.method_10550("CooldownSeconds") : cooldownSeconds;
        perPlayerCooldown = nbt.method_10577("PerPlayerCooldown");
        permanentForLooters = nbt.method_10577("PermanentForLooters");
        activated = nbt.method_10577("Activated");
        waveInProgress = nbt.method_10577("WaveInProgress");
        currentWave = nbt.method_10550("CurrentWave");
        resetCountdown = nbt.method_10550("ResetCountdown");
        cooldownEnd = nbt.method_10537("CooldownEnd");
        lastLooterUuid = nbt.method_10545("LastLooter") ? UUID.fromString(nbt.method_10558("LastLooter")) : null;
        waveEntities.clear();
        // split turns the empty string into no entries rather than one empty id, which
        // UUID.fromString would reject.
        for (String id : split(nbt.method_10558("WaveEntities"))) {
            waveEntities.add(UUID.fromString(id));
        }
        playerCooldownEnds.clear();
        class_2487 cooldowns = nbt.method_10562("PlayerCooldowns");
        // Keys are player UUIDs; values are their cooldown ends in milliseconds.
        cooldowns.method_10541().forEach(id -> playerCooldownEnds.put(UUID.fromString(id), cooldowns.method_10537(id)));
    }

    /**
     * Also writes SpawnData.entity.id (the first wave's first entity) for the block item's tooltip.
     */
    public class_2487 writeNbt(class_2487 nbt) {
        class_2487 wavesNbt = new class_2487();
        for (int i = 0; i < waves.size(); i++) {
            wavesNbt.method_10566(String.valueOf(i), waves.get(i).toNbt());
        }
        nbt.method_10566("Waves", wavesNbt);
        nbt.method_10569("SpawnRange", spawnerRange);
        // A null loot table is left out and reads back as null.
        if (completionLootTable != null) {
            nbt.method_10582("CompletionLootTable", completionLootTable.toString());
        }
        nbt.method_10569("CooldownSeconds", cooldownSeconds);
        nbt.method_10556("PerPlayerCooldown", perPlayerCooldown);
        nbt.method_10556("PermanentForLooters", permanentForLooters);
        nbt.method_10556("Activated", activated);
        nbt.method_10556("WaveInProgress", waveInProgress);
        nbt.method_10569("CurrentWave", currentWave);
        nbt.method_10569("ResetCountdown", resetCountdown);
        nbt.method_10544("CooldownEnd", cooldownEnd);
        if (lastLooterUuid != null) {
            nbt.method_10582("LastLooter", lastLooterUuid.toString());
        }
        // The tracked UUIDs are saved as one comma-separated string.
        nbt.method_10582("WaveEntities", join(waveEntities));
        class_2487 cooldowns = new class_2487();
        playerCooldownEnds.forEach((id, end) -> cooldowns.method_10544(id.toString(), end));
        nbt.method_10566("PlayerCooldowns", cooldowns);

        // Skipped when there is no wave or when the first wave spawns nothing.
        if (!waves.isEmpty() && !waves.get(0).getEntityTypes().isEmpty()) {
            class_2487 entity = new class_2487();
            entity.method_10582("id", String.valueOf(class_7923.field_41177.method_10221(waves.get(0).getEntityTypes().get(0))));
            class_2487 spawnData = new class_2487();
            spawnData.method_10566("entity", entity);
            nbt.method_10566("SpawnData", spawnData);
        }
        return nbt;
    }

    private static String join(List<?> values) {
        // Nulls are dropped; two values become one string with a comma between them, which split
        // reads back.
        return String.join(",", values.stream().filter(Objects::nonNull).map(String::valueOf).toList());
    }

    @Nullable
    private static class_2960 lootTable(class_2487 nbt, String key) {
        // An absent key gives null, and method_12829 also gives null for text that is not a valid
        // identifier.
        return nbt.method_10545(key) ? class_2960.method_12829(nbt.method_10558(key)) : null;
    }

    private static String[] split(String joined) {
        return joined.isEmpty() ? new String[0] : joined.split(",");
    }

    /**
     * One wave: the entity types it spawns (one entity each) and the loot dropped once it is cleared.
     */
    public static class WaveData {
        private final List<class_1299<?>> entityTypes;
        @Nullable
        private class_2960 waveLootTable;

        public WaveData(List<class_1299<?>> entityTypes) {
            // Copied so the wave owns a list it can add to; fromNbt adds types to one built from
            // the immutable List.of().
            this.entityTypes = new ArrayList<>(entityTypes);
        }

        public List<class_1299<?>> getEntityTypes() {
            return entityTypes;
        }

        @Nullable
        public class_2960 getWaveLootTable() {
            return waveLootTable;
        }

        public void setWaveLootTable(@Nullable class_2960 waveLootTable) {
            this.waveLootTable = waveLootTable;
        }

        class_2487 toNbt() {
            class_2487 nbt = new class_2487();
            nbt.method_10582("Entities", join(entityTypes.stream().map(class_7923.field_41177::method_10221).toList()));
            if (waveLootTable != null) {
                nbt.method_10582("LootTable", waveLootTable.toString());
            }
            return nbt;
        }

        // Entity types no longer registered are left out.
        static WaveData fromNbt(class_2487 nbt) {
            WaveData wave = new WaveData(List.of());
            for (String id : split(nbt.method_10558("Entities"))) {
                class_1299<?> type = class_7923.field_41177.method_10223(new class_2960(id));
                if (type != null) {
                    wave.entityTypes.add(type);
                }
            }
            // Follows the same null rule as the spawner's completion loot table.
            wave.waveLootTable = lootTable(nbt, "LootTable");
            return wave;
        }
    }
}
