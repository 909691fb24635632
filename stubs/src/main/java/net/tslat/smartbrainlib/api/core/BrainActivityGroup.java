// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Behaviours run together for one activity: each tick a running one ticks, the others try to start.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_4097;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class BrainActivityGroup<T extends class_1309 & SmartBrainOwner<T>> {
    private final List<ExtendedBehaviour<? super T>> behaviours;

    private BrainActivityGroup(List<ExtendedBehaviour<? super T>> behaviours) {
        this.behaviours = behaviours;
    }

    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> empty() {
        return new BrainActivityGroup<>(List.of());
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> coreTasks(class_4097... behaviours) {
        return new BrainActivityGroup<T>((List) List.of(behaviours));
    }

    /**
     * Here idleTasks and fightTasks only call coreTasks, while SmartBrainLib tags each group with
     * its own activity (idle, fight) and priority.
     */
    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> idleTasks(class_4097... behaviours) {
        return coreTasks(behaviours);
    }

    public static <T extends class_1309 & SmartBrainOwner<T>> BrainActivityGroup<T> fightTasks(class_4097... behaviours) {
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
