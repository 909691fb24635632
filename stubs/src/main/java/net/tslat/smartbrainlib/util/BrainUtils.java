// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
package net.tslat.smartbrainlib.util;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

public final class BrainUtils {
    private BrainUtils() {
    }

    public static class_1309 getTargetOfEntity(class_1309 entity) {
        return entity instanceof class_1308 mob ? mob.method_5968() : null;
    }

    public static void setTargetOfEntity(class_1309 entity, class_1309 target) {
        if (entity instanceof class_1308 mob) mob.method_5980(target);
    }
}
