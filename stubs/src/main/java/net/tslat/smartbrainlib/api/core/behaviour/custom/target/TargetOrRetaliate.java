// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Targets the entity that hurt it, else the nearest sensed player, else the nearest sensed living
// entity, among those alive and attackable.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class TargetOrRetaliate<E extends class_1309> extends ExtendedBehaviour<E> {
    private Predicate<class_1309> attackable = target -> true;
    private class_1309 toTarget;

    public TargetOrRetaliate<E> attackablePredicate(Predicate<class_1309> predicate) {
        attackable = predicate;
        return this;
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        SmartBrain<?> brain = SmartBrain.of(entity);
        List<class_1309> candidates = new ArrayList<>();
        if (brain.hurtBy != null) candidates.add(brain.hurtBy);
        candidates.addAll(brain.nearestPlayers);
        candidates.addAll(brain.nearestLiving);
        toTarget = candidates.stream().filter(t -> t != entity && t.method_5805() && attackable.test(t)).findFirst().orElse(null);
        return toTarget != null;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setTargetOfEntity(entity, toTarget);
    }
}
