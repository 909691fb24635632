// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Walks straight toward the walk target at movement speed x its speed, forgetting it within a block.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class MoveToWalkTarget<E extends class_1314> extends ExtendedBehaviour<E> {
    public MoveToWalkTarget() {
        runFor(entity -> Integer.MAX_VALUE);
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return BrainUtils.getMemory(entity, class_4140.field_18445) != null;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return BrainUtils.getMemory(entity, class_4140.field_18445) != null;
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        class_4142 target = BrainUtils.getMemory(entity, class_4140.field_18445);
        class_243 offset = target.method_19094().method_18991().method_1020(entity.method_19538());
        class_243 flat = new class_243(offset.field_1352, 0, offset.field_1350);
        // The library stops at the walk target's own close-enough distance instead.
        if (flat.method_1033() < 1.0) {
            BrainUtils.clearMemory(entity, class_4140.field_18445);
            return;
        }
        // The library walks a navigation path; this stub heads straight at the target.
        class_243 step = flat.method_1029().method_1021(entity.method_26825(class_5134.field_23719) * target.method_19095());
        entity.method_18800(step.field_1352, entity.method_18798().field_1351, step.field_1350);
    }
}
