// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Makes the nearest sensed player it can see its look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4102;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetPlayerLookTarget<E extends class_1309> extends ExtendedBehaviour<E> {
    private class_1657 target;

    @Override
    protected boolean checkExtraStartConditions(E entity) {
        target = SmartBrain.of(entity).nearestPlayers.stream().filter(entity::method_6057).findFirst().orElse(null);
        return target != null;
    }

    @Override
    protected void start(E entity) {
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4102(target, true));
    }
}
