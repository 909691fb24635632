// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Now and then (a 2 % chance a tick) looks at a random spot around its eyes.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1308;
import net.minecraft.class_4099;
import net.minecraft.class_4140;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomLookTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return entity.method_6051().method_43058() < 0.02;
    }

    @Override
    protected void start(E entity) {
        class_5819 random = entity.method_6051();
        BrainUtils.setMemory(entity, class_4140.field_18446, new class_4099(entity.method_33571().method_1031(
                random.method_43058() * 8 - 4, random.method_43058() * 2 - 1, random.method_43058() * 8 - 4)));
    }
}
