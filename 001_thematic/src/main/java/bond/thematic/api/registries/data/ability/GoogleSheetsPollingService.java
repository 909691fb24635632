/*
 * Keeps ability and projectile defaults in step with a Google Sheets spreadsheet by polling it on
 * a single background thread. start schedules pollForChanges, which runs pollForChangesAsync; that
 * reads every sheet row through GoogleSheetsService, compares each row with the values currently
 * held, and pushes only the ability rows that differ into AbilityOptionsComponent, while any
 * detected projectile difference makes it hand the whole projectile map to
 * ProjectileDefaultsManager. The running flag and the last-pull timestamp are shared between the
 * scheduler thread and any caller of pollForChangesAsync, so both are volatile. A ten-second read
 * cooldown throttles manual and scheduled reads alike.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.api.registries.data.RateLimitException;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public class GoogleSheetsPollingService {

    /**
     * Seconds between scheduled polls after the first one.
     */
    private static final int POLLING_INTERVAL_SECONDS = 100;
    /**
     * Minimum gap in milliseconds between two sheet reads, whichever thread asks.
     */
    private static final long READ_COOLDOWN_MS = 10000;
    /**
     * One thread runs every poll, so scheduled polls never overlap each other.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    private final GoogleSheetsService googleSheetsService;

    private final AbilityOptionsComponent abilityOptionsComponent;
    private final MinecraftServer server;
    private final long lastKnownModification = 0;
    private volatile boolean running = false;
    /**
     * Set when a read is started, not when it finishes, so a read that fails still uses up the
     * cooldown.
     */
    private volatile long lastPullTimestamp = 0;

    public GoogleSheetsPollingService(AbilityOptionsComponent abilityOptionsComponent, MinecraftServer server) {
        this.abilityOptionsComponent = abilityOptionsComponent;
        this.server = server;

        // When the feature is off the service stays null, and pollForChangesAsync then returns the
        // "not running" result instead of reading.
        if (Thematic.config.googleSheetsEnabled()) {
            this.googleSheetsService = GoogleSheetsService.getInstance();
        } else {
            this.googleSheetsService = null;
        }
    }

    public void start() {
        if (!Thematic.config.googleSheetsEnabled()) {
            Thematic.LOGGER.debug("Google Sheets polling disabled - config not enabled");
            return;
        }

        GoogleSheetsConfig config = GoogleSheetsConfig.getInstance();
        // Both the mod config flag and the sheet configuration must be enabled before anything is
        // scheduled.
        if (!config.isEnabled()) {
            Thematic.LOGGER.debug("Google Sheets polling disabled - no configuration");
            return;
        }

        // Guards against scheduling a second set of polls on repeated calls.
        if (running) {
            return;
        }

        running = true;

        // The first poll runs after 60 seconds and the fixed-rate polls start at 100, then 200,
        // 300 and so on; the 40-second gap keeps the first two clear of the cooldown.
        scheduler.schedule(this::pollForChanges, 60, TimeUnit.SECONDS);

        scheduler.scheduleAtFixedRate(
                this::pollForChanges,
                POLLING_INTERVAL_SECONDS,
                POLLING_INTERVAL_SECONDS,
                TimeUnit.SECONDS
        );

        Thematic.LOGGER.info("Started Google Sheets auto-sync service (polls every {}s for changes)",
                POLLING_INTERVAL_SECONDS);
    }

    public void stop() {
        // Cleared first so that a poll still queued or starting sees it and returns the "not
        // running" result instead of reading.
        running = false;
        scheduler.shutdown();
        try {
            // Waits up to five seconds for a running poll to finish before interrupting it.
            if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                scheduler.shutdownNow();
            }
        } catch (InterruptedException e) {
            scheduler.shutdownNow();
            // Restores the interrupt flag so the caller of stop still sees the interruption.
            Thread.currentThread().interrupt();
        }
        Thematic.LOGGER.info("Stopped Google Sheets polling service");
    }

    public void pollForChanges() {
        // Scheduled entry point; any failure, including a RateLimitException from the cooldown, is
        // only logged so the fixed-rate task keeps running.
        pollForChangesAsync().exceptionally(throwable -> {
            Thematic.LOGGER.error("Google Sheets polling error: {}", throwable.getMessage());
            return null;
        });
    }

    /**
     * Returns a future that completes with counts of applied changes, or exceptionally with
     * RateLimitException or the read or processing error.
     */
    public CompletableFuture<PollResult> pollForChangesAsync() {
        if (!running || server == null || googleSheetsService == null) {
            return CompletableFuture.completedFuture(new PollResult(0, 0, "Polling service not running"));
        }

        long currentTime = System.currentTimeMillis();
        // Example: 3,500 ms after the last pull, wait = (10000 - 3500) / 1000 + 1 = 6 + 1 = 7
        // seconds; the +1 rounds the truncated division up.
        if (currentTime - lastPullTimestamp < READ_COOLDOWN_MS) {
            long waitSeconds = (READ_COOLDOWN_MS - (currentTime - lastPullTimestamp)) / 1000 + 1;
            CompletableFuture<PollResult> rateLimited = new CompletableFuture<>();
            rateLimited.completeExceptionally(new RateLimitException(waitSeconds));
            return rateLimited;
        }
        lastPullTimestamp = currentTime;

        // A separate future is completed from inside the read callbacks so that processing errors
        // and read errors both surface through it.
        CompletableFuture<PollResult> resultFuture = new CompletableFuture<>();

        try {
            googleSheetsService.readAllOptions()
                    .thenAccept(allOptions -> {
                        try {
                            int abilityChanges = 0;
                            int projectileChanges = 0;
                            StringBuilder changeLog = new StringBuilder();

                            // A null or empty ability map skips processing and leaves
                            // abilityChanges at 0.
                            if (allOptions.abilityOptions() != null && !allOptions.abilityOptions().isEmpty()) {
                                abilityChanges = processAbilityChanges(allOptions.abilityOptions(), changeLog);
                            }

                            // Abilities are processed before projectiles, so their lines come
                            // first in the shared change log.
                            if (allOptions.projectileOptions() != null && !allOptions.projectileOptions().isEmpty()) {
                                projectileChanges = processProjectileChanges(allOptions.projectileOptions(), changeLog);
                            } else if (allOptions.projectileOptions() == null || allOptions.projectileOptions().isEmpty()) {
                                Thematic.LOGGER.warn("No projectile data received from Google Sheets - check if 'Projectiles' sheet exists and has data");
                            }

                            resultFuture.complete(new PollResult(abilityChanges, projectileChanges, changeLog.toString()));

                        } catch (Exception e) {
                            resultFuture.completeExceptionally(e);
                        }
                    })
                    .exceptionally(throwable -> {
                        resultFuture.completeExceptionally(throwable);
                        return null;
                    });

        } catch (Exception e) {
            resultFuture.completeExceptionally(e);
        }

        return resultFuture;
    }

    /**
     * Compares each sheet entry with the component's current value, collects only those that
     * differ, and applies them in a single setDefaultsBatch call.
     */
    private int processAbilityChanges(Map<class_2960, DefaultOptions> sheetData, StringBuilder changeLog) {
        int changesDetected = 0;
        int checkedCount = 0;

        Map<class_2960, DefaultOptions> changesToApply = new HashMap<>();

        for (Map.Entry<class_2960, DefaultOptions> entry : sheetData.entrySet()) {
            class_2960 identifier = entry.getKey();
            DefaultOptions sheetOptions = entry.getValue();
            // The string from method_12832 is used only in log lines and change descriptions.
            String abilityId = identifier.method_12832();

            DefaultOptions currentOptions = abilityOptionsComponent.getOptions(identifier);
            checkedCount++;

            // Only the first three entries are logged at debug level, to keep the log short on
            // large sheets.
            if (checkedCount <= 3) {
                Thematic.LOGGER.debug("Checking ability {}: current={}, sheet={}",
                        abilityId, currentOptions, sheetOptions);
            }

            if (!optionsEqual(currentOptions, sheetOptions)) {
                String changes = getChangeDescription(abilityId, currentOptions, sheetOptions);
                changeLog.append("  • ").append(changes).append("\n");

                changesToApply.put(identifier, sheetOptions);
                changesDetected++;
            }
        }

        if (changesDetected > 0) {
            abilityOptionsComponent.setDefaultsBatch(changesToApply);
            Thematic.LOGGER.info("Synced {} ability changes from Google Sheets:\n{}", changesDetected, changeLog);
        } else {
            Thematic.LOGGER.debug("Google Sheets ability poll complete - no changes detected (checked {} abilities)", checkedCount);
        }

        return changesDetected;
    }

    /**
     * Counts differing projectile entries; when there is at least one, the whole sheet map,
     * including unchanged entries, is passed to updateProjectileOptions.
     */
    private int processProjectileChanges(Map<String, ProjectileOptions> projectileData, StringBuilder changeLog) {
        int changesDetected = 0;
        ProjectileDefaultsManager projectileManager = ProjectileDefaultsManager.getInstance();

        for (Map.Entry<String, ProjectileOptions> entry : projectileData.entrySet()) {
            String projectileId = entry.getKey();
            ProjectileOptions sheetOptions = entry.getValue();

            ProjectileOptions currentOptions = projectileManager.getCurrentOptions(projectileId);

            if (!projectileOptionsEqual(currentOptions, sheetOptions)) {
                String changes = getProjectileChangeDescription(projectileId, currentOptions, sheetOptions);
                changeLog.append("  • ").append(changes).append("\n");
                changesDetected++;
            }
        }

        if (changesDetected > 0) {
            projectileManager.updateProjectileOptions(projectileData);
            // The change log printed here also holds any ability lines appended earlier in the
            // same poll.
            Thematic.LOGGER.info("Synced {} projectile changes from Google Sheets:\n{}", changesDetected, changeLog);
        } else {
            Thematic.LOGGER.debug("Google Sheets projectile poll complete - no changes detected");
        }

        return changesDetected;
    }

    /**
     * Builds one line per ability such as "fly: cooldown 100 → 80 damage 2.00 → 2.50", using the
     * same 0.001 tolerance as optionsEqual so the listed fields match what made the entry differ.
     */
    private String getChangeDescription(String abilityId, DefaultOptions before, DefaultOptions after) {
        StringBuilder desc = new StringBuilder(abilityId).append(": ");
        boolean hasChanges = false;

        if (before.cooldown() != after.cooldown()) {
            desc.append("cooldown ").append(before.cooldown()).append(" → ").append(after.cooldown()).append(" ");
            hasChanges = true;
        }
        if (before.duration() != after.duration()) {
            desc.append("duration ").append(before.duration()).append(" → ").append(after.duration()).append(" ");
            hasChanges = true;
        }
        // Decimal fields use a 0.001 tolerance; 2.0 against 2.002 is listed but prints "2.00 →
        // 2.00" because of the two-decimal format.
        if (Math.abs(before.damage() - after.damage()) >= 0.001) {
            desc.append("damage ").append(String.format("%.2f", before.damage()))
                    .append(" → ").append(String.format("%.2f", after.damage())).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.range() - after.range()) >= 0.001) {
            desc.append("range ").append(String.format("%.2f", before.range()))
                    .append(" → ").append(String.format("%.2f", after.range())).append(" ");
            hasChanges = true;
        }
        if (before.amplifier() != after.amplifier()) {
            desc.append("amplifier ").append(before.amplifier()).append(" → ").append(after.amplifier()).append(" ");
            hasChanges = true;
        }
        if (before.disabled() != after.disabled()) {
            // The disabled flag is shown inverted as "enabled", so disabled going false to true
            // prints "enabled true → false".
            desc.append("enabled ").append(!before.disabled()).append(" → ").append(!after.disabled()).append(" ");
            hasChanges = true;
        }

        // The fallback text is returned when no listed field differs, which can happen only when
        // the fields compared by optionsEqual agree.
        return hasChanges ? desc.toString().trim() : abilityId + ": (no changes detected)";
    }

    /**
     * Two nulls count as equal and one null as different; otherwise integer and boolean fields
     * must match exactly and damage and range within 0.001, so 5.0 and 5.0005 are equal.
     */
    private boolean optionsEqual(DefaultOptions a, DefaultOptions b) {
        if (a == null || b == null) return a == b;

        return a.cooldown() == b.cooldown() &&
                a.duration() == b.duration() &&
                a.amplifier() == b.amplifier() &&
                a.disabled() == b.disabled() &&
                Math.abs(a.damage() - b.damage()) < 0.001 &&
                Math.abs(a.range() - b.range()) < 0.001;
    }

    /**
     * Same layout as getChangeDescription, with radius in place of range.
     */
    private String getProjectileChangeDescription(String projectileId, ProjectileOptions before, ProjectileOptions after) {
        StringBuilder desc = new StringBuilder(projectileId).append(": ");
        boolean hasChanges = false;

        if (before.cooldown() != after.cooldown()) {
            desc.append("cooldown ").append(before.cooldown()).append(" → ").append(after.cooldown()).append(" ");
            hasChanges = true;
        }
        if (before.duration() != after.duration()) {
            desc.append("duration ").append(before.duration()).append(" → ").append(after.duration()).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.damage() - after.damage()) >= 0.001) {
            desc.append("damage ").append(String.format("%.2f", before.damage()))
                    .append(" → ").append(String.format("%.2f", after.damage())).append(" ");
            hasChanges = true;
        }
        if (Math.abs(before.radius() - after.radius()) >= 0.001) {
            desc.append("radius ").append(String.format("%.2f", before.radius()))
                    .append(" → ").append(String.format("%.2f", after.radius())).append(" ");
            hasChanges = true;
        }
        if (before.amplifier() != after.amplifier()) {
            desc.append("amplifier ").append(before.amplifier()).append(" → ").append(after.amplifier()).append(" ");
            hasChanges = true;
        }
        if (before.disabled() != after.disabled()) {
            desc.append("enabled ").append(!before.disabled()).append(" → ").append(!after.disabled()).append(" ");
            hasChanges = true;
        }

        return hasChanges ? desc.toString().trim() : projectileId + ": (no changes detected)";
    }

    /**
     * Same rules as optionsEqual, with radius in place of range.
     */
    private boolean projectileOptionsEqual(ProjectileOptions a, ProjectileOptions b) {
        if (a == null || b == null) return a == b;

        return a.cooldown() == b.cooldown() &&
                a.duration() == b.duration() &&
                a.amplifier() == b.amplifier() &&
                a.disabled() == b.disabled() &&
                Math.abs(a.damage() - b.damage()) < 0.001 &&
                Math.abs(a.radius() - b.radius()) < 0.001;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Carries the number of ability and projectile entries found to differ in one poll plus the
     * change lines built for them; the "not running" result puts its message in changeLog with
     * both counts at zero.
     */
    public record PollResult(int abilityChanges, int projectileChanges, String changeLog) {
        /**
         * Sum of both counts; for example 2 ability changes and 1 projectile change give 3.
         */
        public int totalChanges() {
            return abilityChanges + projectileChanges;
        }

        public boolean hasChanges() {
            return totalChanges() > 0;
        }
    }
}
