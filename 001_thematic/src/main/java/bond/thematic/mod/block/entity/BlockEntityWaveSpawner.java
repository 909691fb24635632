package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for the wave spawner
 */
public class BlockEntityWaveSpawner extends class_2586 {
    private final WaveSpawnerLogic logic;
    @Nullable
    private class_2960 completionLootTable;

    public BlockEntityWaveSpawner(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.WAVE_SPAWNER_ENTITY, pos, state);
        // The logic is given the position known at construction and keeps it for its lifetime.
        this.logic = new WaveSpawnerLogic(pos);
    }

    /**
     * Client-side ticker
     */
    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityWaveSpawner blockEntity) {
        blockEntity.logic.clientTick(world, pos);
    }

    /**
     * Server-side ticker for spawner logic
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityWaveSpawner blockEntity) {
        // The cast assumes this ticker is only registered for class_3218 worlds. Any other world
        // throws ClassCastException.
        blockEntity.logic.serverTick((class_3218) world, pos);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        this.logic.readNbt(this.field_11863, this.field_11867, nbt);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        this.logic.writeNbt(nbt);
    }

    public WaveSpawnerLogic getLogic() {
        return this.logic;
    }

    /**
     * Force reset the spawner
     */
    public void forceReset() {
        if (this.field_11863 instanceof class_3218 serverWorld) {
            this.logic.forceReset(serverWorld, this.field_11867);
            // method_5431 follows each change so the new configuration is saved. Off a class_3218
            // world nothing is reset or marked.
            this.method_5431();
        }
    }

    /**
     * Set the required player range for the spawner
     */
    public void setRequiredPlayerRange(int range) {
        this.logic.setSpawnerRange(range);
        this.method_5431();
    }

    /**
     * Get the completion loot table
     */
    @Nullable
    public class_2960 getCompletionLootTable() {
        return this.logic.getCompletionLootTable();
    }

    /**
     * Set a loot table for wave completion rewards
     */
    public void setCompletionLootTable(@Nullable class_2960 lootTable) {
        this.logic.setCompletionLootTable(lootTable);
        this.method_5431();
    }

    /**
     * Set a custom reward item; has no effect
     * @deprecated
     */
    @Deprecated
    public void setRewardItem(class_1799 item) {
        // Does nothing
    }

    /**
     * Set the loot table for a specific wave
     */
    public void setWaveLootTable(int waveIndex, @Nullable class_2960 lootTable) {
        // A null wave list or an index outside 0..size-1 is ignored, and the block entity is not
        // marked changed.
        if (this.logic.getWaves() != null && waveIndex >= 0 && waveIndex < this.logic.getWaves().size()) {
            this.logic.getWaves().get(waveIndex).setWaveLootTable(lootTable);
            this.method_5431();
        }
    }

    /**
     * Add a wave to the spawner
     */
    public void addWave(WaveSpawnerLogic.WaveData waveData) {
        this.logic.addWave(waveData);
        this.method_5431();
    }

    /**
     * Add a wave using entity types directly
     */
    public void addWave(List<class_1299<?>> entityTypes) {
        this.logic.addWave(entityTypes);
        this.method_5431();
    }

    /**
     * Set cooldown configuration
     */
    public void setCooldownConfig(int duration, boolean perPlayer, boolean permanent) {
        // All three cooldown settings are applied before a single method_5431 call.
        this.logic.setCooldownDuration(duration);
        this.logic.setPerPlayerCooldown(perPlayer);
        this.logic.setPermanentForLooters(permanent);
        this.method_5431();
    }

    @Override
    public boolean method_11004(int type, int data) {
        // The logic sees the event first. super runs only when the logic returns false.
        return this.logic.handleStatus(this.field_11863, type) || super.method_11004(type, data);
    }

    /**
     * Get the current wave number
     */
    public int getCurrentWave() {
        return this.logic.getCurrentWave();
    }

    /**
     * Get the total number of waves
     */
    public int getTotalWaves() {
        return this.logic.getTotalWaves();
    }

    /**
     * Check if the spawner is activated
     */
    public boolean isActivated() {
        return this.logic.isActivated();
    }

    /**
     * Check if a wave is currently in progress
     */
    public boolean isWaveInProgress() {
        return this.logic.isWaveInProgress();
    }

    /**
     * Check if the spawner is counting down to a reset
     */
    public boolean isResetting() {
        // Only a positive countdown counts; zero means no reset is pending.
        return this.logic.getResetCountdown() > 0;
    }

    /**
     * Manually trigger cleanup of all entities associated with this spawner
     * @return The number of entities cleaned up
     */
    public int manualCleanup() {
        // Off a class_3218 world this does nothing and returns 0.
        if (this.field_11863 instanceof class_3218 serverWorld) {
            // Find and discard all entities associated with this spawner
            int cleanedUp = 0;

            // This walks every entity in the world, so cost grows with the world's entity count.
            // Only living entities whose component names this position are discarded.
            for (class_1297 entity : serverWorld.method_27909()) {
                if (entity != null && entity.method_5805()) {
                    WaveSpawnerEntityComponent spawnerComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                    if (spawnerComponent != null && spawnerComponent.belongsToSpawner(this.field_11867)) {
                        entity.method_31472();
                        cleanedUp++;
                    }
                }
            }

            return cleanedUp;
        }

        return 0;
    }
}
