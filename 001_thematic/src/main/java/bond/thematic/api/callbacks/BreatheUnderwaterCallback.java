/*
 * Asks listeners whether a player in the given armor may breathe underwater. The answer is the
 * first registered listener's result, or false when no listener exists.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

public interface BreatheUnderwaterCallback {
    boolean interact(ThematicArmor armor, class_1657 player);

    Event<BreatheUnderwaterCallback> EVENT = EventFactory.createArrayBacked(BreatheUnderwaterCallback.class, (listeners) -> (
			(armor, player) -> {
				for (BreatheUnderwaterCallback listener : listeners) {
                    return listener.interact(armor, player);
				}

				return false;
			}
	));

}
