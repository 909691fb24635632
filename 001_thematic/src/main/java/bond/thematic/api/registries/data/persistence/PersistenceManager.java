/*
 * Coordinates several AbilityDataPersistence backends for ability default options: a scoreboard
 * store that always exists and a Google Sheets store that is added only when the mod config
 * enables it. The backends are kept in descending priority order. initialize must complete before
 * anything else, because it sets primaryPersistence, the backend that reads use. Reads go to the
 * primary and fall back to the scoreboard store when the result is empty or missing. Writes and
 * deletes go to every available backend and succeed if any one of them succeeds. shutdown stops
 * all backends and leaves the manager unusable.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

public class PersistenceManager {

    private final List<AbilityDataPersistence> persistenceImpls;
    /**
     * Set only by initialize, so the load, save-to-primary and sync methods throw
     * NullPointerException if they are called before it completes or after shutdown.
     */
    private AbilityDataPersistence primaryPersistence;
    private AbilityDataPersistence fallbackPersistence;

    public PersistenceManager(class_269 scoreboard, MinecraftServer server) {
        this.persistenceImpls = new ArrayList<>();

        ScoreboardPersistence scoreboardPersistence = new ScoreboardPersistence(scoreboard, server);
        persistenceImpls.add(scoreboardPersistence);

        if (Thematic.config.googleSheetsEnabled()) {
            GoogleSheetsPersistence googleSheetsPersistence = new GoogleSheetsPersistence();
            persistenceImpls.add(googleSheetsPersistence);
        }

        // The comparator places higher getPriority values first, so for example a backend with
        // priority 100 is tried before one with a lower value when the primary is chosen.
        persistenceImpls.sort((a, b) -> Integer.compare(b.getPriority(), a.getPriority()));

        this.fallbackPersistence = scoreboardPersistence;
    }

    public CompletableFuture<Boolean> initialize() {
        // Every backend initializes concurrently, and the primary is chosen only after all of them
        // have finished, because availability depends on each initialization result.
        return CompletableFuture.allOf(
                persistenceImpls.stream()
                        .map(AbilityDataPersistence::initialize)
                        .toArray(CompletableFuture[]::new)
        ).thenApply(v -> {
            // The first available backend in priority order wins; when none is available the
            // scoreboard store is used even though it reported itself unavailable.
            primaryPersistence = persistenceImpls.stream()
                    .filter(AbilityDataPersistence::isAvailable)
                    .findFirst()
                    .orElse(fallbackPersistence);

            Thematic.LOGGER.debug("Primary persistence: {}", primaryPersistence.getName());
            if (primaryPersistence != fallbackPersistence) {
                Thematic.LOGGER.debug("Fallback persistence: {}", fallbackPersistence.getName());
            }

            return true;
        });
    }

    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        if (primaryPersistence.isAvailable()) {
            return primaryPersistence.loadAllOptions().thenCompose(options -> {
                // An empty map triggers the fallback, and a Google Sheets read that failed also
                // arrives here as an empty map, so read errors fall back as well.
                if (options.isEmpty() && primaryPersistence != fallbackPersistence) {
                    Thematic.LOGGER.debug("Primary persistence returned empty, trying fallback");
                    return fallbackPersistence.loadAllOptions();
                }
                return CompletableFuture.completedFuture(options);
            });
        }

        Thematic.LOGGER.warn("Primary persistence not available, using fallback");
        return fallbackPersistence.loadAllOptions();
    }

    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        List<CompletableFuture<Boolean>> saveFutures = new ArrayList<>();

        // Every available backend is written, not only the primary, so the stores stay in step.
        for (AbilityDataPersistence persistence : persistenceImpls) {
            if (persistence.isAvailable()) {
                CompletableFuture<Boolean> future = persistence.saveAllOptions(options)
                        .thenApply(success -> {
                            if (success) {
                                Thematic.LOGGER.debug("Saved to {}", persistence.getName());
                            } else {
                                Thematic.LOGGER.warn("Failed to save to {}", persistence.getName());
                            }
                            return success;
                        });
                saveFutures.add(future);
            }
        }

        if (saveFutures.isEmpty()) {
            Thematic.LOGGER.error("No persistence implementations available for saving");
            return CompletableFuture.completedFuture(false);
        }

        // Because allOf has completed before this check runs, each f.get() returns at once; the
        // result is true if any backend succeeded, for example Sheets false and scoreboard true
        // gives true, and it is false only if every backend reported false.
        return CompletableFuture.allOf(saveFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> saveFutures.stream().anyMatch(f -> {
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        if (primaryPersistence.isAvailable()) {
            // A null result from the primary is treated as not found and retried on the fallback;
            // a null from the fallback is returned as it is.
            return primaryPersistence.loadOption(abilityId).thenCompose(option -> {
                if (option == null && primaryPersistence != fallbackPersistence) {
                    return fallbackPersistence.loadOption(abilityId);
                }
                return CompletableFuture.completedFuture(option);
            });
        }

        return fallbackPersistence.loadOption(abilityId);
    }

    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        List<CompletableFuture<Boolean>> saveFutures = new ArrayList<>();

        for (AbilityDataPersistence persistence : persistenceImpls) {
            if (persistence.isAvailable()) {
                // Unlike saveAllOptions, results here are not logged per backend; the combining
                // rule below is the same.
                saveFutures.add(persistence.saveOption(abilityId, options));
            }
        }

        if (saveFutures.isEmpty()) {
            return CompletableFuture.completedFuture(false);
        }

        return CompletableFuture.allOf(saveFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> saveFutures.stream().anyMatch(f -> {
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        List<CompletableFuture<Boolean>> deleteFutures = new ArrayList<>();

        for (AbilityDataPersistence persistence : persistenceImpls) {
            if (persistence.isAvailable()) {
                // For Google Sheets a delete is a write of default-built options, so success means
                // that the entry was overwritten rather than removed.
                deleteFutures.add(persistence.deleteOption(abilityId));
            }
        }

        if (deleteFutures.isEmpty()) {
            return CompletableFuture.completedFuture(false);
        }

        return CompletableFuture.allOf(deleteFutures.toArray(new CompletableFuture[0]))
                .thenApply(v -> deleteFutures.stream().anyMatch(f -> {
                    try {
                        return f.get();
                    } catch (Exception e) {
                        return false;
                    }
                }));
    }

    public CompletableFuture<Boolean> syncToFallback() {
        // When the scoreboard store is also the primary there is nothing to copy, so this counts
        // as success.
        if (primaryPersistence == fallbackPersistence) {
            return CompletableFuture.completedFuture(true);
        }

        return primaryPersistence.loadAllOptions().thenCompose(options -> {
            // An empty source map, which includes a failed Google Sheets read, writes nothing and
            // still returns true.
            if (!options.isEmpty()) {
                Thematic.LOGGER.debug("Syncing {} options from {} to {}",
                        options.size(), primaryPersistence.getName(), fallbackPersistence.getName());
                return fallbackPersistence.saveAllOptions(options);
            }
            return CompletableFuture.completedFuture(true);
        });
    }

    public CompletableFuture<Boolean> syncFromFallback() {
        if (primaryPersistence == fallbackPersistence) {
            return CompletableFuture.completedFuture(true);
        }

        return fallbackPersistence.loadAllOptions().thenCompose(options -> {
            if (!options.isEmpty()) {
                Thematic.LOGGER.debug("Syncing {} options from {} to {}",
                        options.size(), fallbackPersistence.getName(), primaryPersistence.getName());
                // Writing through the Google Sheets backend clears its load cache on success, so
                // the next primary read fetches the copied data.
                return primaryPersistence.saveAllOptions(options);
            }
            return CompletableFuture.completedFuture(true);
        });
    }

    public ScoreboardPersistence getScoreboardPersistence() {
        // Returns null after shutdown, because shutdown empties the list.
        return persistenceImpls.stream()
                .filter(p -> p instanceof ScoreboardPersistence)
                .map(p -> (ScoreboardPersistence) p)
                .findFirst()
                .orElse(null);
    }

    public AbilityDataPersistence getPrimaryPersistence() {
        return primaryPersistence;
    }

    public AbilityDataPersistence getFallbackPersistence() {
        return fallbackPersistence;
    }

    public boolean isAnyAvailable() {
        return persistenceImpls.stream().anyMatch(AbilityDataPersistence::isAvailable);
    }

    /**
     * Keyed by getName, so two backends with the same name would share one entry, and the HashMap
     * gives no iteration order.
     */
    public Map<String, Boolean> getStatus() {
        Map<String, Boolean> status = new HashMap<>();
        for (AbilityDataPersistence persistence : persistenceImpls) {
            status.put(persistence.getName(), persistence.isAvailable());
        }
        return status;
    }

    public void shutdown() {
        for (AbilityDataPersistence persistence : persistenceImpls) {
            // Each backend is shut down inside its own try, so an exception from one does not
            // prevent the remaining backends from shutting down.
            try {
                persistence.shutdown();
            } catch (Exception e) {
                Thematic.LOGGER.error("Error shutting down persistence: " + persistence.getName(), e);
            }
        }
        // After this the manager cannot be reused: the backend list is empty, and methods that
        // read primaryPersistence or fallbackPersistence will throw.
        persistenceImpls.clear();
        primaryPersistence = null;
        fallbackPersistence = null;
    }
}
