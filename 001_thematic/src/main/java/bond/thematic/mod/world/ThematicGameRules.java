package bond.thematic.mod.world;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.minecraft.class_1928;

/**
 * The mod's game rules.
 */
public final class ThematicGameRules {
    /**
     * Blocks beyond which other entities' name tags are hidden, when the config's hideNameTagsIfFar
     * is on (teammates excepted).
     */
    public static final class_1928.class_4313<class_1928.class_4312> NAME_TAG_DISTANCE =
            GameRuleRegistry.register("nameTagDistance", class_1928.class_5198.field_24094, GameRuleFactory.createIntRule(32));

    private ThematicGameRules() {
    }

    /** Registers the rules (on first use of this class); called at start. */
    public static void init() {
    }
}
