// Stand-in for SmartBrainLib (the host's mob-AI library): only what the mod calls.
// The living players within the follow range, nearest first.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import java.util.Comparator;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.core.SmartBrain;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

public class NearbyPlayersSensor<E extends class_1309> extends ExtendedSensor<E> {
    @Override
    protected void sense(class_3218 world, E entity) {
        double radius = entity.method_26825(class_5134.field_23717);
        SmartBrain.of(entity).nearestPlayers = world.method_8390(class_1657.class, entity.method_5829().method_1014(radius),
                        player -> player.method_5805() && player.method_5739(entity) <= radius).stream()
                .sorted(Comparator.comparingDouble(player -> player.method_5858(entity))).toList();
    }
}
