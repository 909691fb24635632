// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Sets the walk target to the attack target's position, at the speed the function gives.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import java.util.function.BiFunction;

import net.minecraft.class_1309;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetWalkTargetToAttackTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private BiFunction<E, class_1309, Float> speedMod = (entity, target) -> 1f;

    public SetWalkTargetToAttackTarget<E> speedMod(BiFunction<E, class_1309, Float> speedMod) {
        this.speedMod = speedMod;
        return this;
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return BrainUtils.getTargetOfEntity(entity) != null;
    }

    @Override
    protected void start(E entity) {
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        BrainUtils.setMemory(entity, class_4140.field_18445, new class_4142(target.method_19538(), speedMod.apply(entity, target), 0));
    }
}
