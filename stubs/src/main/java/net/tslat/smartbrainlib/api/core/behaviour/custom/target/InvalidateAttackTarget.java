// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Drops the attack target once it is dead or the predicate says so.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;
import org.apache.commons.lang3.function.ToBooleanBiFunction;

public class InvalidateAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private ToBooleanBiFunction<E, class_1309> predicate = (entity, target) -> false;

    public InvalidateAttackTarget<E> invalidateIf(ToBooleanBiFunction<E, class_1309> predicate) {
        this.predicate = predicate;
        return this;
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        return target != null && (!target.method_5805() || predicate.applyAsBoolean(entity, target));
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setTargetOfEntity(entity, null);
    }
}
