// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Runs the first of its behaviours that starts, until that one stops.
package net.tslat.smartbrainlib.api.core.behaviour;

import java.util.List;

import net.minecraft.class_1309;

public class FirstApplicableBehaviour<E extends class_1309> extends ExtendedBehaviour<E> {
    protected final List<ExtendedBehaviour<? super E>> behaviours;
    private ExtendedBehaviour<? super E> active;

    @SafeVarargs
    public FirstApplicableBehaviour(ExtendedBehaviour<? super E>... behaviours) {
        this.behaviours = List.of(behaviours);
        runFor(entity -> Integer.MAX_VALUE);
    }

    protected List<ExtendedBehaviour<? super E>> candidates() {
        return behaviours;
    }

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        for (ExtendedBehaviour<? super E> behaviour : candidates()) {
            if (behaviour.tryStart(entity)) {
                active = behaviour;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return active != null && active.isRunning();
    }

    @Override
    protected void tick(E entity) {
        active.tickOrStop(entity);
    }

    @Override
    protected void stop(E entity) {
        if (active != null && active.isRunning()) active.doStop(entity);
        active = null;
    }
}
