/*
 * Hands a living entity to every registered listener in registration order. Listeners return
 * nothing, so each one runs regardless of what the others do.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface LivingTickCallback {
    void interact(class_1309 livingEntity);

    Event<LivingTickCallback> EVENT = EventFactory.createArrayBacked(LivingTickCallback.class, (listeners) -> (
        (livingEntity) -> {
            for (LivingTickCallback listener : listeners) {
                listener.interact(livingEntity);
            }
        }
    ));
}
