package bond.thematic.api.registries.armors.stat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

/**
 * A suit stat such as thematic:base_defense. One instance per id, so stats key maps.
 */
public final class Stat {
    private static final Map<class_2960, Stat> STATS = new ConcurrentHashMap<>();
    private final class_2960 identifier;

    private Stat(class_2960 identifier) {
        this.identifier = identifier;
    }

    /** The stat of this id ("thematic:base_defense"; no namespace means thematic). */
    public static Stat get(String id) {
        class_2960 identifier = id.contains(":") ? new class_2960(id) : new class_2960("thematic", id);
        return STATS.computeIfAbsent(identifier, Stat::new);
    }

    public class_2960 identifier() {
        return identifier;
    }

    /** A stat's base value and its cap. */
    public record StatCaps(String statId, int base, int max) {
    }
}
