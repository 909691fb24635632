// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
package net.tslat.smartbrainlib.util;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4140;

public final class BrainUtils {
    private BrainUtils() {
    }

    public static <T> T getMemory(class_1309 entity, class_4140<T> memory) {
        return entity.method_18868().method_18904(memory).orElse(null);
    }

    public static <T> void setMemory(class_1309 entity, class_4140<T> memoryType, T memory) {
        entity.method_18868().method_18878(memoryType, memory);
    }

    public static void clearMemory(class_1309 entity, class_4140<?> memory) {
        entity.method_18868().method_18875(memory);
    }

    public static class_1309 getTargetOfEntity(class_1309 entity) {
        return entity instanceof class_1308 mob ? mob.method_5968() : null;
    }

    /**
     * Only sets the mob's target in this stub, whereas SmartBrainLib also writes or clears the
     * brain's attack-target memory.
     */
    public static void setTargetOfEntity(class_1309 entity, class_1309 target) {
        if (entity instanceof class_1308 mob) mob.method_5980(target);
    }
}
