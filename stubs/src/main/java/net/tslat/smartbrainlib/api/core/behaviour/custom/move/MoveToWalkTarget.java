// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Walks straight toward the walk target at movement speed x its speed, forgetting it within a block.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class MoveToWalkTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    public MoveToWalkTarget() {
        runFor(entity -> Integer.MAX_VALUE);
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return SmartBrain.of(entity).walkTarget != null;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return SmartBrain.of(entity).walkTarget != null;
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        SmartBrain<?> brain = SmartBrain.of(entity);
        class_243 offset = brain.walkTarget.method_1020(entity.method_19538());
        class_243 flat = new class_243(offset.field_1352, 0, offset.field_1350);
        if (flat.method_1033() < 1.0) {
            brain.setWalkTarget(null, 0);
            return;
        }
        class_243 step = flat.method_1029().method_1021(entity.method_26825(class_5134.field_23719) * brain.walkSpeed);
        entity.method_18800(step.field_1352, entity.method_18798().field_1351, step.field_1350);
    }
}
