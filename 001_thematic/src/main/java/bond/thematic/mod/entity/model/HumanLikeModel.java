package bond.thematic.mod.entity.model;

import net.minecraft.class_2960;

/**
 * The animations every human-like body shares: suits fall back on them for any name their own
 * animation file lacks.
 */
public class HumanLikeModel {
    private static final class_2960[] IDENTIFIERS = {
            new class_2960("thematic", "animations/armor/base.animation.json")
    };

    public static class_2960[] getIdentifiers() {
        return IDENTIFIERS.clone();
    }
}
