package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.api.registries.data.persistence.PersistenceManager;
import bond.thematic.api.registries.data.persistence.ScoreboardPersistence;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * The ability options in force on one running server. One is made when the server starts: it
 * initialises the persistence backends, loads the stored options from the primary one (Sheets
 * when it is up, else the scoreboard) and starts the Sheets auto-sync; the server's stop shuts
 * both down. An ability nothing stores answers with the mod's shipped defaults.
 */
public class AbilityOptionsComponent {
    private static final Map<MinecraftServer, AbilityOptionsComponent> COMPONENTS = new ConcurrentHashMap<>();
    private static final DefaultOptions UNSET = new DefaultOptions.Builder().build();

    private static boolean registered;

    private final Map<class_2960, DefaultOptions> options = new ConcurrentHashMap<>();
    private final PersistenceManager persistence;
    private final GoogleSheetsPollingService poller;

    private AbilityOptionsComponent(MinecraftServer server) {
        persistence = new PersistenceManager(server.method_3845(), server);
        persistence.initialize().join();
        options.putAll(persistence.loadAllOptions().join());
        persistence.syncToFallback();
        if (Thematic.config.googleSheetsEnabled() && GoogleSheetsService.getInstance().isInitialized()) {
            ProjectileDefaultsManager.getInstance()
                    .updateProjectileOptions(GoogleSheetsService.getInstance().readProjectileOptions().join());
        }
        poller = new GoogleSheetsPollingService(this, server);
        poller.start();
    }

    /**
     * Reads the shipped defaults and joins the server's start and stop, once however often the
     * mod is initialised.
     */
    public static synchronized void init() {
        if (registered) {
            return;
        }
        registered = true;
        AbilityDefaultsManager.getInstance();
        ProjectileDefaultsManager.getInstance();
        ServerLifecycleEvents.SERVER_STARTING.register(server -> COMPONENTS.put(server, new AbilityOptionsComponent(server)));
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            AbilityOptionsComponent component = COMPONENTS.remove(server);
            if (component != null) {
                component.poller.stop();
                component.persistence.shutdown();
            }
        });
    }

    /**
     * The component of a running server, or null.
     */
    public static AbilityOptionsComponent get(MinecraftServer server) {
        return server == null ? null : COMPONENTS.get(server);
    }

    /**
     * The options in force: stored ones, else the shipped defaults, else all unset (-1).
     */
    public DefaultOptions getOptions(class_2960 abilityId) {
        DefaultOptions stored = options.get(abilityId);
        if (stored != null) {
            return stored;
        }
        DefaultOptions shipped = AbilityDefaultsManager.getInstance().getCsvDefaults(abilityId);
        return shipped != null ? shipped : UNSET;
    }

    /**
     * Sets one ability's options and saves them to every available backend.
     */
    public CompletableFuture<Boolean> setOptions(class_2960 abilityId, DefaultOptions abilityOptions) {
        options.put(abilityId, abilityOptions);
        return persistence.saveOption(abilityId, abilityOptions);
    }

    /**
     * Applies options that came from the sheet, and copies the whole set to the scoreboard so it
     * still answers when Sheets is down. Called from the Sheets threads.
     */
    public void setDefaultsBatch(Map<class_2960, DefaultOptions> changes) {
        options.putAll(changes);
        ScoreboardPersistence scoreboard = persistence.getScoreboardPersistence();
        if (scoreboard != null) {
            scoreboard.saveAllOptions(new HashMap<>(options));
        }
    }

    public CompletableFuture<GoogleSheetsPollingService.PollResult> triggerGoogleSheetsPollAsync() {
        return poller.pollForChangesAsync();
    }

    public PersistenceManager getPersistenceManager() {
        return persistence;
    }
}
