/*
 * Forwards a living entity and its sprinting flag to every registered listener in order. Nothing
 * is returned, so listeners cannot veto the change through a result.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface SprintingCallback {
    void interact(class_1309 living, boolean sprinting);

    Event<SprintingCallback> EVENT = EventFactory.createArrayBacked(SprintingCallback.class, (listeners) -> (
        (living, sprinting) -> {
            for (SprintingCallback listener : listeners) {
                listener.interact(living, sprinting);
            }
        }
    ));
}
