/*
 * Asks listeners for an entity's color as a boxed Integer. The first non-null value is returned.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;

public interface TeamColorCallback {
    Integer interact(class_1297 entity);

    Event<TeamColorCallback> EVENT = EventFactory.createArrayBacked(TeamColorCallback.class, (listeners) -> (
        (entity) -> {
            for (TeamColorCallback listener : listeners) {
                Integer value = listener.interact(entity);
                if (value != null) return value;
            }

            // Null is returned when every listener returns null or none is registered, so callers
            // must check before unboxing to int.
            return null;
        }
    ));
}
