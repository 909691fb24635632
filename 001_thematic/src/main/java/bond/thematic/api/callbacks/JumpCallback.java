/*
 * Lets listeners rule on a living entity's jump, returning the first result that differs from
 * field_5811.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

public interface JumpCallback {
    class_1269 interact(class_1309 entity);

    Event<JumpCallback> EVENT = EventFactory.createArrayBacked(JumpCallback.class, (listeners) -> (
        (entity) -> {
            for (JumpCallback listener : listeners) {
                class_1269 result = listener.interact(entity);
                // A listener returning field_5811 defers to the next one. If all do, or none
                // exist, field_5811 itself is returned.
                if (result != class_1269.field_5811) {
                    return result;
                }
            }

            return class_1269.field_5811;
        }
    ));
}
