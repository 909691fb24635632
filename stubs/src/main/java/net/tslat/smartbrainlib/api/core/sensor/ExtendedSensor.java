// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// A sensor: each brain tick it senses and writes what it found into the brain.
package net.tslat.smartbrainlib.api.core.sensor;

import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class ExtendedSensor<E extends class_1309> {
    public void tick(class_3218 world, E entity) {
        sense(world, entity);
    }

    protected abstract void sense(class_3218 world, E entity);
}
