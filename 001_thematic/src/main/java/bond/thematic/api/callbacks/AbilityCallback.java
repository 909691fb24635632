/*
 * Lets listeners replace a player's abilities object passed in as playerAbilities.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1656;
import net.minecraft.class_1657;

public interface AbilityCallback {
    class_1656 interact(class_1657 player, class_1656 playerAbilities);

    Event<AbilityCallback> ABILITY_CALLBACK_EVENT = EventFactory.createArrayBacked(AbilityCallback.class, (listeners) -> (
			(player, playerAbilities) -> {
				for (AbilityCallback listener : listeners) {
					// Returning inside the loop means only the first registered listener runs.
					// With no listener, the abilities passed in come back unchanged.
					return listener.interact(player, playerAbilities);
				}

				return playerAbilities;
			}
	));

}
