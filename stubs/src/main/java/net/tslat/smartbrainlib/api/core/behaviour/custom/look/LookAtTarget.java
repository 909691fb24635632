// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Keeps looking at the look target for its runtime, then forgets it.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class LookAtTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return SmartBrain.of(entity).getLookTarget() != null;
    }

    @Override
    protected void stop(E entity) {
        SmartBrain.of(entity).setLookTarget(null);
    }
}
