// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Behaviours run together for one activity: each tick a running one ticks, the others try to start.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class BrainActivityGroup<T extends class_1309> {
    private final List<ExtendedBehaviour<? super T>> behaviours;

    private BrainActivityGroup(List<ExtendedBehaviour<? super T>> behaviours) {
        this.behaviours = behaviours;
    }

    public static <T extends class_1309> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(List.of());
    }

    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> coreTasks(ExtendedBehaviour<? super T>... behaviours) {
        return new BrainActivityGroup<T>(List.of(behaviours));
    }

    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> idleTasks(ExtendedBehaviour<? super T>... behaviours) {
        return coreTasks(behaviours);
    }

    @SafeVarargs
    public static <T extends class_1309> BrainActivityGroup<T> fightTasks(ExtendedBehaviour<? super T>... behaviours) {
        return coreTasks(behaviours);
    }

    public void tick(T entity) {
        for (ExtendedBehaviour<? super T> behaviour : behaviours) {
            if (behaviour.isRunning()) behaviour.tickOrStop(entity);
            else behaviour.tryStart(entity);
        }
    }

    public void stopAll(T entity) {
        for (ExtendedBehaviour<? super T> behaviour : behaviours) {
            if (behaviour.isRunning()) behaviour.doStop(entity);
        }
    }
}
