package bond.thematic.api.registries.effect;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

/**
 * The mod's own status effects, registered under thematic:<name>.
 */
public final class ThematicStatusEffects {
    /**
     * Bleeding: 1 damage every 40 ticks, halved per amplifier level (amplifier 2 bleeds every 10).
     */
    public static final class_1291 BLEED = register("bleed", new class_1291(class_4081.field_18272, 0x8a0303) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return duration % Math.max(1, 40 >> amplifier) == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            entity.method_5643(entity.method_48923().method_48830(), 1.0F);
        }
    });

    /**
     * Crippled: horizontal movement is cut to 1 / (amplifier + 2) every tick, a third at amplifier 1.
     */
    public static final class_1291 CRIPPLE = register("cripple", new class_1291(class_4081.field_18272, 0x5c4b3a) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            return true;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            class_243 velocity = entity.method_18798();
            double keep = 1.0 / (amplifier + 2);
            entity.method_18800(velocity.field_1352 * keep, velocity.field_1351, velocity.field_1350 * keep);
        }
    });

    private ThematicStatusEffects() {
    }

    private static class_1291 register(String name, class_1291 effect) {
        return class_2378.method_10230(class_7923.field_41174, class_2960.method_43902("thematic", name), effect);
    }

    /** Loads the class, which registers the effects. */
    public static void init() {
    }
}
