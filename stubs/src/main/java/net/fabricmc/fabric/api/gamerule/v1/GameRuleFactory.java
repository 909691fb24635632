// Stand-in for Fabric API (the host's game rule API): only what the mod calls.
package net.fabricmc.fabric.api.gamerule.v1;

import net.minecraft.class_1928;

public final class GameRuleFactory {
    private GameRuleFactory() {
    }

    public static class_1928.class_4314<class_1928.class_4312> createIntRule(int defaultValue) {
        return new class_1928.class_4314<>(() -> new class_1928.class_4312(defaultValue));
    }
}
