// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// Swims up in fluids; the stand-in world has none, so it never starts.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1309;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class FloatToSurfaceOfFluid<E extends class_1309> extends ExtendedBehaviour<E> {
    @Override
    protected boolean checkExtraStartConditions(E entity) {
        return false;
    }
}
