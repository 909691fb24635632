/*
 * Reads and writes per-ability default options in a Google Sheet through the shared
 * GoogleSheetsService, using the shared GoogleSheetsConfig to decide whether the sheet may be
 * used. Every data method first checks isAvailable and, when it is false, returns a completed
 * future holding an empty map, null or false without touching the service. Full loads are memoized
 * in cachedLoadFuture, and any successful write clears that cache so the next load fetches fresh
 * data. Failures are logged and turned into empty or false results rather than being propagated.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.GoogleSheetsConfig;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

public class GoogleSheetsPersistence implements AbilityDataPersistence {
    private final GoogleSheetsService sheetsService;
    private final GoogleSheetsConfig config;
    /**
     * Written by loads and cleared by successful saves, possibly from different threads, so it is
     * volatile to make each thread see the latest future.
     */
    private volatile CompletableFuture<Map<class_2960, DefaultOptions>> cachedLoadFuture;

    public GoogleSheetsPersistence() {
        this.sheetsService = GoogleSheetsService.getInstance();
        this.config = GoogleSheetsConfig.getInstance();
    }

    @Override
    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(new HashMap<>());
        }

        CompletableFuture<Map<class_2960, DefaultOptions>> existing = cachedLoadFuture;
        // Callers share a load that is in flight or has completed. Saves clear this cache so the
        // next load reads the sheet again, and a read that failed is kept as failed so the next
        // load reads it again too.
        if (existing == null || existing.isCompletedExceptionally()) {
            existing = sheetsService.readAbilityOptions();
            cachedLoadFuture = existing;
        }

        // The shared future stays failed while each caller gets a copy that maps failure to an
        // empty map, so one bad read never returns an exception to a caller.
        return existing
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to load options from Google Sheets", throwable);
                    return new HashMap<>();
                });
    }

    @Override
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        return sheetsService.writeAbilityOptions(options)
                .thenApply(result -> {
                    cachedLoadFuture = null;
                    return result;
                })
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to save options to Google Sheets", throwable);
                    return false;
                });
    }

    @Override
    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(null);
        }

        // A missing ability id gives null, and so does a failed sheet read, because loadAllOptions
        // has already mapped that failure to an empty map.
        return loadAllOptions().thenApply(allOptions -> allOptions.get(abilityId));
    }

    @Override
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        return sheetsService.updateAbilityOption(abilityId, options)
                .thenApply(result -> {
                    cachedLoadFuture = null;
                    return result;
                })
                .exceptionally(throwable -> {
                    Thematic.LOGGER.error("Failed to save option to Google Sheets for ability: " + abilityId, throwable);
                    return false;
                });
    }

    @Override
    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        if (!isAvailable()) {
            return CompletableFuture.completedFuture(false);
        }

        // Deletion overwrites the entry with default-built options through saveOption, which also
        // clears the load cache on success.
        DefaultOptions emptyOptions = new DefaultOptions.Builder().build();
        return saveOption(abilityId, emptyOptions);
    }

    @Override
    public CompletableFuture<Boolean> initialize() {
        if (!config.isEnabled()) {
            Thematic.LOGGER.debug("Google Sheets persistence is disabled");
            return CompletableFuture.completedFuture(false);
        }

        return sheetsService.initialize().thenApply(success -> {
            if (success) {
                Thematic.LOGGER.debug("Google Sheets persistence initialized successfully");
            } else {
                Thematic.LOGGER.warn("Google Sheets persistence initialization failed");
            }
            return success;
        });
    }

    @Override
    public void shutdown() {
        sheetsService.shutdown();
        Thematic.LOGGER.debug("Google Sheets persistence shutdown");
    }

    @Override
    public boolean isAvailable() {
        // All three conditions are needed, so enabling the config is not enough until the service
        // has finished initialize.
        return config.isEnabled() && config.isValid() && sheetsService.isInitialized();
    }

    @Override
    public String getName() {
        return "Google Sheets";
    }

    @Override
    public int getPriority() {
        return 100;
    }
}
