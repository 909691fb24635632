/*
 * Asks listeners about a living entity and returns true as soon as any listener answers true,
 * skipping the rest. It returns false when all answer false or none is registered.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface FallFlyingCallback {
    boolean interact(class_1309 living);

    Event<FallFlyingCallback> EVENT = EventFactory.createArrayBacked(FallFlyingCallback.class, (listeners) -> (
			(living) -> {
				for (FallFlyingCallback listener : listeners) {
                    if (listener.interact(living)) return true;
				}

				return false;
			}
	));
}
