package bond.thematic.mod.block;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.block.entity.WaveSpawnerLogic;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5244;
import net.minecraft.class_5558;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Custom spawner block with double-click reset functionality.
 * Integrates with the wave spawner block entity system for wave-based spawning.
 * Right-click again quickly (within 500ms) to reset an active spawner.
 */
public class BlockWaveSpawner extends class_2237 {

    // Track player clicks for double-click detection (stores UUID + BlockPos as key)
    private static final Map<String, Long> LAST_CLICK_TIMES = new HashMap<>();
    /**
     * Both maps are static, so they are shared by every block of this type. Keys are the player
     * UUID, "_", and the position string.
     */
    private static final long DOUBLE_CLICK_WINDOW = 500; // milliseconds
    private static final long RESET_COOLDOWN = 2000; // 2 second cooldown after reset

    // Track last reset time per spawner to prevent spam
    private static final Map<String, Long> LAST_RESET_TIMES = new HashMap<>();

    public BlockWaveSpawner(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Clean up old click tracking entries to prevent memory leaks.
     * Call this periodically from a server tick event if needed.
     */
    public static void cleanupClickTracking() {
        // Click entries are dropped after 60 s and reset entries after 300 s. Both are far longer
        // than the 500 ms and 2000 ms windows they serve, so cleanup never cuts a live window
        // short.
        long currentTime = System.currentTimeMillis();

        LAST_CLICK_TIMES.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > 60000); // Remove after 1 minute

        LAST_RESET_TIMES.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > 300000); // Remove after 5 minutes
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityWaveSpawner(pos, state);
    }

    @Override
    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, ThematicBlockEntities.WAVE_SPAWNER_ENTITY,
                world.field_9236 ? BlockEntityWaveSpawner::clientTick : BlockEntityWaveSpawner::serverTick);
    }

    @Override
    public void method_9565(class_2680 state, class_3218 world, class_2338 pos, class_1799 tool, boolean dropExperience) {
        super.method_9565(state, world, pos, tool, dropExperience);
        if (dropExperience) {
            // Drops 15 to 43 experience: 15 plus two draws of nextInt(15), each 0 to 14.
            int experience = 15 + Thematic.random.nextInt(15) + Thematic.random.nextInt(15);
            this.method_9583(world, pos, experience);
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Allow double-click interactions even when the spawner is active
        if (!world.field_9236 && hand == class_1268.field_5808) {
            // Get the block entity
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof BlockEntityWaveSpawner waveSpawner) {
                WaveSpawnerLogic logic = waveSpawner.getLogic();

                // Check if spawner is on cooldown (regular player restriction)
                if (logic.isOnCooldown()) {
                    // Check if player is admin (backup check)
                    boolean canBypass = player.method_5687(2) || player.method_7337();

                    // Players with permission level 2 or method_7337 clear the cooldown and
                    // continue into the double-click logic in the same click. Everyone else gets a
                    // message and stops here.
                    if (!canBypass) {
                        UUID lastLooter = logic.getLastLooterUuid();
                        if (lastLooter != null && lastLooter.equals(player.method_5667())) {
                            player.method_7353(class_2561.method_43470("You've already looted this spawner!")
                                    .method_27692(class_124.field_1061), true);
                        } else {
                            int remainingSeconds = logic.getRemainingCooldownSeconds();
                            // For example, 5400 s left shows "1h 30m" and 90 s shows "1 minutes".
                            // Anything under 60 s shows "0 minutes".
                            int hours = remainingSeconds / 3600;
                            int minutes = (remainingSeconds % 3600) / 60;
                            String timeStr = hours > 0 ? hours + "h " + minutes + "m" : minutes + " minutes";
                            player.method_7353(class_2561.method_43470("This spawner is on cooldown for " + timeStr)
                                    .method_27692(class_124.field_1054), true);
                        }
                        return class_1269.field_5812;
                    } else {
                        // Admin can clear cooldown when using the spawner
                        logic.clearCooldown();
                        waveSpawner.method_5431();
                        player.method_7353(class_2561.method_43470("Cooldown cleared. Spawner is now ready.")
                                .method_27692(class_124.field_1060), true);
                    }
                }

                // Only process double-click if the spawner is active and waves are in progress
                boolean isActive = waveSpawner.isActivated() || waveSpawner.isWaveInProgress();

                // On an inactive spawner the click is used up but not recorded, so it cannot count
                // as the first half of a later pair.
                if (!isActive) {
                    // Spawner is inactive, nothing to reset
                    return class_1269.field_5812;
                }

                // Create a unique key for this player-spawner combination
                String playerPosKey = player.method_5667().toString() + "_" + pos.toString();
                String posKey = pos.toString();
                long currentTime = System.currentTimeMillis();

                // Check if spawner was reset recently (global spawner cooldown)
                Long lastReset = LAST_RESET_TIMES.get(posKey);
                // The reset cooldown is per position and shared by all players: after anyone
                // resets a spawner, nobody can reset it for 2000 ms.
                if (lastReset != null && currentTime - lastReset < RESET_COOLDOWN) {
                    player.method_7353(class_2561.method_43470("Wave spawner is on reset cooldown. Please wait.")
                            .method_27692(class_124.field_1054), true);
                    return class_1269.field_5812;
                }

                // Check for double-click from this player
                Long lastClickTime = LAST_CLICK_TIMES.get(playerPosKey);
                // The window is inclusive, so a second click exactly 500 ms later still counts.
                // The reset time is recorded and the click entry removed even when
                // performSafeReset refuses, so a refused attempt also starts the 2000 ms cooldown.
                if (lastClickTime != null && currentTime - lastClickTime <= DOUBLE_CLICK_WINDOW) {
                    // Double-click detected on active spawner - reset the spawner
                    performSafeReset(waveSpawner, world, pos, player);

                    // Record the reset time to prevent spam
                    LAST_RESET_TIMES.put(posKey, currentTime);

                    // Clear the click tracking after successful reset
                    LAST_CLICK_TIMES.remove(playerPosKey);

                    return class_1269.field_5812;
                }

                // Record this click time for this specific player and provide feedback
                LAST_CLICK_TIMES.put(playerPosKey, currentTime);
                player.method_7353(class_2561.method_43470("Right-click again quickly to reset the wave spawner")
                        .method_27692(class_124.field_1080), true);

                return class_1269.field_5812;
            }

            return class_1269.field_5811;
        }

        return class_1269.field_5812;
    }

    /**
     * Safely reset the wave spawner with proper checks and feedback.
     */
    private void performSafeReset(BlockEntityWaveSpawner waveSpawner, class_1937 world, class_2338 pos, class_1657 player) {
        if (world instanceof class_3218 serverWorld) {
            // Without permission level 2 or method_7337, a reset is allowed only while
            // getCurrentWave() is 0. The log adds 1 to show the wave number counting from one.
            boolean hasPermission = player.method_5687(2) || player.method_7337() ||
                    waveSpawner.getCurrentWave() == 0; // Always allow reset during first wave

            if (!hasPermission) {
                // Send message to player
                player.method_7353(class_2561.method_43470("You don't have permission to reset this wave spawner during combat.")
                        .method_27692(class_124.field_1061), false);
                return;
            }

            // Log the reset for debugging
            Thematic.LOGGER.debug("Player {} manually reset wave spawner at {} (Wave {}/{})",
                    player.method_5477().getString(), pos,
                    waveSpawner.getCurrentWave() + 1, waveSpawner.getTotalWaves());

            // Force reset the spawner
            waveSpawner.forceReset();

            // Send success message to player
            player.method_7353(class_2561.method_43470("Wave spawner has been reset.")
                    .method_27692(class_124.field_1060), false);

            // Play reset sound effect
            serverWorld.method_8396(null, pos, class_3417.field_19344, class_3419.field_15245, 1.0f, 1.0f);
        }
    }

    /**
     * Override to handle block state changes and cleanup
     */
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Cleanup runs only when the block itself changes, not on a state change of the same
        // block.
        if (!state.method_27852(newState.method_26204())) {
            // Block is being replaced or removed, clean up tracking data
            String posKey = pos.toString();
            LAST_RESET_TIMES.remove(posKey);
            // Matches the playerPosKey format built in method_9534, so every player's click entry
            // for this position is removed.
            LAST_CLICK_TIMES.entrySet().removeIf(entry ->
                    entry.getKey().endsWith("_" + posKey));
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    public void method_9568(class_1799 stack, @Nullable class_1922 world, List<class_2561> tooltip, class_1836 options) {
        super.method_9568(stack, world, tooltip, options);

        // Add reset instruction to tooltip
        tooltip.add(class_5244.field_39003);
        tooltip.add(class_2561.method_43470("Double right-click to reset active spawner")
                .method_27692(class_124.field_1065));

        Optional<class_2561> entityName = this.getEntityNameForTooltip(stack);
        if (entityName.isPresent()) {
            tooltip.add(entityName.get());
        } else {
            tooltip.add(class_5244.field_39003);
            tooltip.add(class_2561.method_43471("block.minecraft.spawner.desc1").method_27692(class_124.field_1080));
            tooltip.add(class_5244.method_48320().method_10852(class_2561.method_43471("block.minecraft.spawner.desc2").method_27692(class_124.field_1078)));
        }
    }

    private Optional<class_2561> getEntityNameForTooltip(class_1799 stack) {
        // Reads SpawnData.entity.id from the stack's block-entity NBT; 10 is the compound tag
        // type. A missing or unparsable id, or an unknown entity type, gives empty, and the
        // tooltip falls back to the generic spawner lines.
        class_2487 nbtCompound = class_1747.method_38072(stack);
        if (nbtCompound != null && nbtCompound.method_10573("SpawnData", 10)) {
            String entityId = nbtCompound.method_10562("SpawnData").method_10562("entity").method_10558("id");
            class_2960 identifier = class_2960.method_12829(entityId);
            if (identifier != null) {
                return class_7923.field_41177.method_17966(identifier).map((entityType) ->
                        class_2561.method_43471(entityType.method_5882()).method_27692(class_124.field_1080));
            }
        }
        return Optional.empty();
    }
}
