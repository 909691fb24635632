/*
 * Notifies every registered listener, in registration order, with the given entity. The event
 * returns nothing, so no listener can stop the others through a result.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;

public interface FallCallback {
    Event<FallCallback> EVENT = EventFactory.createArrayBacked(FallCallback.class, (listeners) -> (
        (entity) -> {
            for (FallCallback listener : listeners) {
                listener.interact(entity);
            }
        }
    ));

    void interact(class_1297 entity);
}
