/*
 * Calls every registered listener with the given living entity, one after another in registration
 * order. There is no return value, so no listener can short-circuit the rest.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface MoveTickCallback {
    void interact(class_1309 livingEntity);

    Event<MoveTickCallback> EVENT = EventFactory.createArrayBacked(MoveTickCallback.class, (listeners) -> (
        (livingEntity) -> {
            for (MoveTickCallback listener : listeners) {
                listener.interact(livingEntity);
            }
        }
    ));
}
