package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * Flying events for players.
 */
public interface FlyingCallback {

    boolean interact(class_1657 player);

	/**
	 * Only the first registered listener's result is used.
	 */
    Event<FlyingCallback> EVENT = EventFactory.createArrayBacked(FlyingCallback.class, (listeners) -> (
			(player) -> {
				for (FlyingCallback listener : listeners) {
					// Later listeners are never invoked.
					return listener.interact(player);
				}

				// With no listeners registered, false is returned.
				return false;
			}
	));
}
