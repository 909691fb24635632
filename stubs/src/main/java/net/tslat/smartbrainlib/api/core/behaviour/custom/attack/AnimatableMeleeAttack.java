// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// With the target in reach and no attack cooldown: starts (the animation's wind-up), waits its
// delay, then hits the target if still in reach; 20 ticks pass before the next attack.
package net.tslat.smartbrainlib.api.core.behaviour.custom.attack;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class AnimatableMeleeAttack<E extends class_1308> extends ExtendedBehaviour<E> {
    protected final int delayTicks;
    private int delayLeft;

    public AnimatableMeleeAttack(int delayTicks) {
        this.delayTicks = delayTicks;
        runFor(entity -> Integer.MAX_VALUE);
    }

    private static boolean inReach(class_1308 entity, class_1309 target) {
        double reach = entity.method_17681() * 2.0;
        return target != null && entity.method_5858(target) <= reach * reach + target.method_17681();
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return SmartBrain.of(entity).attackCooldown == 0 && inReach(entity, BrainUtils.getTargetOfEntity(entity));
    }

    @Override
    protected void start(E entity) {
        delayLeft = delayTicks;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return delayLeft > 0;
    }

    @Override
    protected void tick(E entity) {
        if (--delayLeft > 0) return;
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        if (inReach(entity, target)) entity.method_6121(target);
        SmartBrain.of(entity).attackCooldown = 20;
    }
}
