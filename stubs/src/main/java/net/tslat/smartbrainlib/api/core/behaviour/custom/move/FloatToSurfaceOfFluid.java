// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Each tick it stands in water, it rises 0.1 block.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class FloatToSurfaceOfFluid<E extends class_1308> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return entity.method_5799();
    }

    @Override
    protected void start(E entity) {
        class_243 velocity = entity.method_18798();
        entity.method_18800(velocity.field_1352, 0.1, velocity.field_1350);
    }
}
