package bond.thematic.api.transformers;

import net.minecraft.class_1309;

public interface AbilityHitInject {
    default boolean thematic$canHit(class_1309 attacker) {
        return true; // hits are allowed unless an implementation says otherwise
    }
}
