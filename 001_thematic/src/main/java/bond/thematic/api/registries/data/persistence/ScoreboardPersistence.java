/*
 * Keeps ability options as whole-number scores on the server scoreboard, with one objective per
 * option field and the ability id as the score holder. Reads take the scoreboard lock and finish
 * at once on the caller's thread. Writes, deletes and full replaces go through onServerThread, so
 * their futures complete only after the server runs them. The cooldown objective acts as the list
 * of stored abilities: every write sets it, loads and presence checks look only at it, and clear
 * removes it together with the other fields.
 */
package bond.thematic.api.registries.data.persistence;

import bond.thematic.api.ability.DefaultOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_266;
import net.minecraft.class_2561;
import net.minecraft.class_267;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps ability options on the server scoreboard, which is saved with the world: one dummy
 * objective per option, the ability id as score holder. Range and damage are kept in thousandths.
 * Always available, so it is the fallback when Sheets is not.
 * <p>
 * Writes run on the server thread, where the game changes its scoreboard; never wait on a write's
 * future from the server thread itself. Reads run on the caller's thread.
 */
public class ScoreboardPersistence implements AbilityDataPersistence {
    private static final String PREFIX = "thematic.";
    private static final String[] FIELDS = {"cooldown", "duration", "range", "damage", "amplifier", "disabled"};
    /**
     * Range and damage go through this factor: a range of 1.2345 is stored as round(1234.5) = 1235
     * and read back as 1.235, so anything finer than a thousandth is lost.
     */
    private static final double SCALE = 1000.0;

    private final class_269 scoreboard;
    private final MinecraftServer server;

    public ScoreboardPersistence(class_269 scoreboard, MinecraftServer server) {
        this.scoreboard = scoreboard;
        this.server = server;
    }

    @Override
    public CompletableFuture<Map<class_2960, DefaultOptions>> loadAllOptions() {
        Map<class_2960, DefaultOptions> options = new HashMap<>();
        synchronized (scoreboard) {
            // Every holder of the cooldown objective counts as a stored ability, because write
            // always sets cooldown and clear always removes it.
            for (class_267 score : scoreboard.method_1184(objective("cooldown"))) {
                options.put(new class_2960(score.method_1129()), read(score.method_1129()));
            }
        }
        return CompletableFuture.completedFuture(options);
    }

    @Override
    public CompletableFuture<Boolean> saveAllOptions(Map<class_2960, DefaultOptions> options) {
        // The write runs later on the server thread, so the copy taken here is what gets stored,
        // whatever the caller does to its map in the meantime.
        Map<class_2960, DefaultOptions> copy = new HashMap<>(options);
        return onServerThread(() -> {
            // Holders missing from the new map are cleared first, then every entry is written, so
            // afterwards the stored set matches the map exactly.
            for (class_267 score : scoreboard.method_1184(objective("cooldown"))) {
                if (!copy.containsKey(new class_2960(score.method_1129()))) {
                    clear(score.method_1129());
                }
            }
            copy.forEach(this::write);
        });
    }

    @Override
    public CompletableFuture<DefaultOptions> loadOption(class_2960 abilityId) {
        synchronized (scoreboard) {
            // A holder with no cooldown score counts as not stored, and the future completes with
            // null without reading any other field.
            boolean stored = scoreboard.method_1183(abilityId.toString(), objective("cooldown"));
            return CompletableFuture.completedFuture(stored ? read(abilityId.toString()) : null);
        }
    }

    @Override
    public CompletableFuture<Boolean> saveOption(class_2960 abilityId, DefaultOptions options) {
        return onServerThread(() -> write(abilityId, options));
    }

    @Override
    public CompletableFuture<Boolean> deleteOption(class_2960 abilityId) {
        return onServerThread(() -> clear(abilityId.toString()));
    }

    /**
     * Creates the objectives the first time; never fails.
     */
    @Override
    public CompletableFuture<Boolean> initialize() {
        synchronized (scoreboard) {
            for (String field : FIELDS) {
                objective(field);
            }
        }
        return CompletableFuture.completedFuture(true);
    }

    /**
     * The scoreboard belongs to the world, which saves it; nothing to close.
     */
    @Override
    public void shutdown() {
    }

    @Override
    public boolean isAvailable() {
        return scoreboard != null;
    }

    @Override
    public String getName() {
        return "Scoreboard";
    }

    /**
     * Below Sheets (100), so Sheets is the primary whenever it is available.
     */
    @Override
    public int getPriority() {
        return 10;
    }

    /**
     * Looks up thematic.<field> and creates it as a dummy objective shown as an integer if it does
     * not exist yet, so any field can be read or written without initialize having run first.
     */
    private class_266 objective(String field) {
        class_266 objective = scoreboard.method_1170(PREFIX + field);
        if (objective == null) {
            objective = scoreboard.method_1168(PREFIX + field, class_274.field_1468,
                    class_2561.method_43470("Thematic " + field), class_274.class_275.field_1472);
        }
        return objective;
    }

    private int get(String holder, String field) {
        return scoreboard.method_1180(holder, objective(field)).method_1126();
    }

    private void set(String holder, String field, int value) {
        scoreboard.method_1180(holder, objective(field)).method_1128(value);
    }

    /**
     * Reverses write: range and damage are divided by SCALE, and any nonzero disabled score counts
     * as true.
     */
    private DefaultOptions read(String holder) {
        return new DefaultOptions.Builder()
                .cooldown(get(holder, "cooldown"))
                .duration(get(holder, "duration"))
                .range(get(holder, "range") / SCALE)
                .damage(get(holder, "damage") / SCALE)
                .amplifier(get(holder, "amplifier"))
                .disabled(get(holder, "disabled") != 0)
                .build();
    }

    private void write(class_2960 abilityId, DefaultOptions options) {
        String holder = abilityId.toString();
        set(holder, "cooldown", options.cooldown());
        set(holder, "duration", options.duration());
        set(holder, "range", (int) Math.round(options.range() * SCALE));
        set(holder, "damage", (int) Math.round(options.damage() * SCALE));
        set(holder, "amplifier", options.amplifier());
        set(holder, "disabled", options.disabled() ? 1 : 0);
    }

    /**
     * Removes the holder's score from each of the six objectives, which also drops it from the
     * cooldown list that loads use.
     */
    private void clear(String holder) {
        for (String field : FIELDS) {
            scoreboard.method_1155(holder, objective(field));
        }
    }

    /**
     * Queues the change on the server, runs it under the scoreboard lock so readers on other
     * threads never see half a write, and completes with true, or completes exceptionally with any
     * RuntimeException the change throws.
     */
    private CompletableFuture<Boolean> onServerThread(Runnable change) {
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        server.execute(() -> {
            try {
                synchronized (scoreboard) {
                    change.run();
                }
                done.complete(true);
            } catch (RuntimeException e) {
                done.completeExceptionally(e);
            }
        });
        return done;
    }
}
