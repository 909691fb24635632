/*
 * Registers two operator-only commands under thematic. pull fetches fresh ability and projectile
 * defaults through the ability options component. datasource status reports which data source is
 * active and how many entries each manager holds. pull only starts an asynchronous poll and
 * returns at once; its result or error is reported later on the server thread, through the
 * source's server executor. status runs synchronously and reads only the config and the manager
 * singletons.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.registries.data.GoogleSheetsService;
import bond.thematic.api.registries.data.RateLimitException;
import bond.thematic.api.registries.data.ability.AbilityDefaultsManager;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.ability.GoogleSheetsPollingService;
import bond.thematic.api.registries.data.projectile.ProjectileDefaultsManager;
import bond.thematic.mod.Thematic;

import com.mojang.brigadier.CommandDispatcher;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/**
 * Admin command for managing Google Sheets integration.
 */
public class GoogleSheetsCommand {

    /**
     * Registers the /thematic pull and /thematic datasource status commands.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /thematic pull - admin-only command
        dispatcher.register(
                class_2170.method_9247("thematic")
                        .then(class_2170.method_9247("pull")
                                .requires(source -> source.method_9259(2)) // Requires operator permission level 2
                                .executes(context -> executePull(context.getSource()))
                        )
        );

        // /thematic datasource status - shows current data source info
        dispatcher.register(
                class_2170.method_9247("thematic")
                        .then(class_2170.method_9247("datasource")
                                .then(class_2170.method_9247("status")
                                        .requires(source -> source.method_9259(2))
                                        .executes(context -> executeStatus(context.getSource()))
                                )
                        )
        );
    }

    /**
     * Shows the current data source status.
     */
    private static int executeStatus(class_2168 source) {
        // Check if Google Sheets is enabled in config
        boolean googleSheetsEnabled = Thematic.config.googleSheetsEnabled();

        // Check if Google Sheets service is initialized
        boolean googleSheetsInitialized = googleSheetsEnabled &&
                GoogleSheetsService.getInstance().isInitialized();

        // Get manager instances
        AbilityDefaultsManager abilityManager = AbilityDefaultsManager.getInstance();
        // Both managers are fetched as singletons, and their counts are read once below. The
        // feedback lambdas capture those numbers, not live values.
        ProjectileDefaultsManager projectileManager = ProjectileDefaultsManager.getInstance();

        // Get counts
        int abilityCsvCount = abilityManager.getCsvDefaultsCount();
        // Projectiles report both a CSV count and a total count, while abilities report only a CSV
        // count.
        int projectileCsvCount = projectileManager.getCsvDefaultsCount();
        int projectileTotalCount = projectileManager.getProjectileDefaultsCount();

        // Determine active data source
        String activeSource;
        // Chosen together with the label, so the Active Data Source line shows a color that
        // matches the case.
        class_124 sourceColor;

        // Initialized can only be true when enabled is true, so there are exactly three cases:
        // initialized, enabled but not initialized, and disabled.
        if (googleSheetsInitialized) {
            activeSource = "Google Sheets (active)";
            sourceColor = class_124.field_1060;
        } else if (googleSheetsEnabled) {
            activeSource = "CSV (Sheets enabled but not initialized)";
            sourceColor = class_124.field_1054;
        } else {
            activeSource = "CSV (Sheets disabled)";
            sourceColor = class_124.field_1080;
        }

        // Display status
        source.method_9226(() -> class_2561.method_43470("=== Data Source Status ===")
                .method_27692(class_124.field_1065), false);

        // Each boolean value is shown in field_1060 when true and field_1061 when false. Every
        // line passes false as the second argument to method_9226.
        source.method_9226(() -> class_2561.method_43470("Google Sheets Enabled: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(googleSheetsEnabled))
                        .method_27692(googleSheetsEnabled ? class_124.field_1060 : class_124.field_1061)), false);

        source.method_9226(() -> class_2561.method_43470("Google Sheets Initialized: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(googleSheetsInitialized))
                        .method_27692(googleSheetsInitialized ? class_124.field_1060 : class_124.field_1061)), false);

        source.method_9226(() -> class_2561.method_43470("Active Data Source: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(activeSource)
                        .method_27692(sourceColor)), false);

        source.method_9226(() -> class_2561.method_43470("Ability CSV Entries: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(abilityCsvCount))
                        .method_27692(class_124.field_1075)), false);

        source.method_9226(() -> class_2561.method_43470("Projectile CSV Entries: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(projectileCsvCount))
                        .method_27692(class_124.field_1075)), false);

        source.method_9226(() -> class_2561.method_43470("Projectile Total Entries: ")
                .method_27692(class_124.field_1068)
                .method_10852(class_2561.method_43470(String.valueOf(projectileTotalCount))
                        .method_27692(class_124.field_1075)), false);

        // Always returns 1 to the dispatcher, because status has no failure path.
        return 1;
    }

    /**
     * Executes the pull command to fetch latest data from Google Sheets.
     */
    private static int executePull(class_2168 source) {
        // Log who triggered the command
        String playerName = source.method_44023() != null
                ? source.method_44023().method_5477().getString()
                : "Server";
        // The name falls back to Server when method_44023 returns null.
        Thematic.LOGGER.info("Admin {} triggered Google Sheets pull", playerName);

        // Get the ability options component
        AbilityOptionsComponent component = CommandRegistry.getAbilityOptionsComponent(source);
        // Checked before the config flag, so a missing component is reported even when the
        // integration is disabled.
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            // Each early exit returns 0 and sends an error, and no poll is started.
            return 0;
        }

        // Check if Google Sheets is enabled
        if (!Thematic.config.googleSheetsEnabled()) {
            // Checked before any feedback or poll, so a disabled integration produces only this
            // error.
            source.method_9213(class_2561.method_43470("Google Sheets integration is disabled in config."));
            return 0;
        }

        // Send feedback that pull is starting
        source.method_45068(class_2561.method_43470("Pulling from Google Sheets...")
                .method_27692(class_124.field_1054));

        // Trigger the poll asynchronously
        CompletableFuture<GoogleSheetsPollingService.PollResult> future = component.triggerGoogleSheetsPollAsync();

        // Set a timeout to prevent the command from hanging indefinitely
        future.orTimeout(30L, TimeUnit.SECONDS)
                .thenAccept(result -> {
                    // Execute response on server thread
                    source.method_9211().execute(() -> {
                        // hasChanges decides between a summary with both change counts and a plain
                        // no-changes message. For example, 2 ability and 0 projectile changes
                        // read: Sync complete: 2 abilities, 0 projectiles updated.
                        if (result.hasChanges()) {
                            source.method_9226(() -> class_2561.method_43470("Sync complete: " +
                                            result.abilityChanges() + " abilities, " +
                                            result.projectileChanges() + " projectiles updated.")
                                    .method_27692(class_124.field_1060), false);

                            // Send detailed change log if available
                            if (!result.changeLog().isEmpty()) {
                                // The change log is sent as a separate grey line after the
                                // summary, and only when it is non-empty.
                                source.method_9226(() -> class_2561.method_43470(result.changeLog())
                                        .method_27692(class_124.field_1080), false);
                            }
                        } else {
                            source.method_9226(() -> class_2561.method_43470("No changes detected.")
                                    .method_27692(class_124.field_1060), false);
                        }
                    });
                })
                .exceptionally(throwable -> {
                    // Execute error response on server thread
                    source.method_9211().execute(() -> {
                        // Unwrap CompletionException if needed
                        Throwable cause = throwable.getCause() != null ? throwable.getCause() : throwable;

                        // cause is the wrapped exception when there is one, otherwise the
                        // throwable itself. Rate-limit errors show the wait time from the
                        // exception and are not logged; every other failure is logged with the
                        // full throwable and reported using the cause's message.
                        if (cause instanceof RateLimitException rateLimitException) {
                            // Special formatting for rate limit errors
                            source.method_9213(class_2561.method_43470(
                                    "Google Sheets rate limit reached. Please wait " +
                                            rateLimitException.getWaitSeconds() + " seconds before trying again.")
                                    .method_27692(class_124.field_1061));
                        } else {
                            // Logs the outer throwable, so the stack trace keeps the wrapping
                            // exception as well as its cause.
                            Thematic.LOGGER.error("Google Sheets pull failed", throwable);
                            source.method_9213(class_2561.method_43470("Pull failed: " + cause.getMessage()));
                        }
                    });
                    // Returning null makes the recovered future complete normally, so the failure
                    // ends here once it has been reported.
                    return null;
                });

        // Returns 1 as soon as the poll is issued. Success here only means the request started;
        // the outcome, a timeout after 30 seconds, or an error arrives later as feedback.
        return 1;
    }
}
