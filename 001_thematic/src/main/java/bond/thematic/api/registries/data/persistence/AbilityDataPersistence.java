package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2960;

/**
 * A place ability options are kept. PersistenceManager writes to every available one and reads
 * from the highest-priority one that is available.
 */
public interface AbilityDataPersistence {
    CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions();

    /**
     * Replaces everything stored with the given map, which must therefore be complete.
     */
    CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options);

    /**
     * Completes with null when nothing is stored for the ability.
     */
    CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId);

    CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options);

    CompletableFuture<Boolean> deleteOption(class_2960 abilityId);

    /**
     * Completes with whether the backend can be used; it should not fail.
     */
    CompletableFuture<Boolean> initialize();

    void shutdown();

    boolean isAvailable();

    String getName();

    /**
     * Higher is preferred as the primary.
     */
    int getPriority();
}
