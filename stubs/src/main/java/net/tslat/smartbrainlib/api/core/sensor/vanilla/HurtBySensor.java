// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// The living entity that last hurt it.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class HurtBySensor<E extends class_1309> extends ExtendedSensor<E> {
    @Override
    protected void sense(class_3218 world, E entity) {
        class_1309 attacker = entity.method_6065();
        SmartBrain.of(entity).hurtBy = attacker != null && attacker.method_5805() ? attacker : null;
    }
}
