// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// While the brain has a look target, turns the head to it for its runtime, then forgets it.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_4115;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LookAtTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return BrainUtils.getMemory(entity, class_4140.field_18446) != null;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return checkExtraStartConditions(entity);
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        class_4115 target = BrainUtils.getMemory(entity, class_4140.field_18446);
        class_243 offset = target.method_18991().method_1020(entity.method_19538());
        entity.field_6241 = (float) Math.toDegrees(Math.atan2(offset.field_1350, offset.field_1352)) - 90.0F;
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.clearMemory(entity, class_4140.field_18446);
    }
}
