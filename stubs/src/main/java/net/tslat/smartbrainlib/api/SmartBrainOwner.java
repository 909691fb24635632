// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// A mob whose brain is made of sensors and three activity groups; it ticks the brain itself.
package net.tslat.smartbrainlib.api;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public interface SmartBrainOwner<T extends class_1309 & SmartBrainOwner<T>> {
    List<? extends ExtendedSensor<? extends T>> getSensors();

    default BrainActivityGroup<? extends T> getCoreTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getIdleTasks() {
        return BrainActivityGroup.empty();
    }

    default BrainActivityGroup<? extends T> getFightTasks() {
        return BrainActivityGroup.empty();
    }

    @SuppressWarnings("unchecked")
    default void tickBrain(T entity) {
        ((class_4095<T>) entity.method_18868()).method_19542((class_3218) entity.method_37908(), entity);
    }
}
