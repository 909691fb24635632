// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// The brain: each tick its sensors sense, the core group runs, then the fight group while the
// entity has an attack target, else the idle group. Walk and look targets are memories; what the
// sensors found and the attack cooldown are plain fields here.
package net.tslat.smartbrainlib.api.core;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SmartBrain<E extends class_1309 & SmartBrainOwner<E>> extends class_4095<E> {
    private final List<ExtendedSensor<E>> sensors;
    private final BrainActivityGroup<E> core;
    private final BrainActivityGroup<E> idle;
    private final BrainActivityGroup<E> fight;
    public List<class_1657> nearestPlayers = List.of();
    public List<class_1309> nearestLiving = List.of();
    public class_1309 hurtBy;
    public int attackCooldown;

    /** Made by SmartBrainProvider from the owner's sensors and activity groups. */
    @SuppressWarnings("unchecked")
    SmartBrain(E owner) {
        sensors = (List<ExtendedSensor<E>>) (List<?>) owner.getSensors();
        core = (BrainActivityGroup<E>) (BrainActivityGroup<?>) owner.getCoreTasks();
        idle = (BrainActivityGroup<E>) (BrainActivityGroup<?>) owner.getIdleTasks();
        fight = (BrainActivityGroup<E>) (BrainActivityGroup<?>) owner.getFightTasks();
    }

    public static SmartBrain<?> of(class_1309 entity) {
        return (SmartBrain<?>) entity.method_18868();
    }

    @Override
    public void method_19542(class_3218 world, E entity) {
        for (ExtendedSensor<E> sensor : sensors) sensor.tick(world, entity);
        if (attackCooldown > 0) attackCooldown--;
        core.tick(entity);
        boolean fighting = BrainUtils.getTargetOfEntity(entity) != null;
        (fighting ? idle : fight).stopAll(entity);
        (fighting ? fight : idle).tick(entity);
    }
}
