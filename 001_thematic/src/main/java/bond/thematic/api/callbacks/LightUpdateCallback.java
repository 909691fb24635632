/*
 * Gets a float for a player in the given armor from the first registered listener only. Later
 * listeners are never invoked, and 0 is returned when none is registered.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

public interface LightUpdateCallback {
    float interact(ThematicArmor armor, class_1657 player);

    Event<LightUpdateCallback> EVENT = EventFactory.createArrayBacked(LightUpdateCallback.class, (listeners) -> (
        (armor, player) -> {
            for (LightUpdateCallback listener : listeners) {
                return listener.interact(armor, player);
            }

            return 0f;
        }
    ));
}
