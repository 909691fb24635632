package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * This interface calibers Damage events for Living Entities.
 */
public interface EntityDamageCallback {

    boolean interact(class_1309 target, class_1282 source, float amount);

	/**
	 * Only the first registered listener's result is used.
	 */
    Event<EntityDamageCallback> EVENT = EventFactory.createArrayBacked(EntityDamageCallback.class, (listeners) -> (
			(target, source, amount) -> {
				// Later listeners are never invoked.
				for (EntityDamageCallback listener : listeners) {
					return listener.interact(target, source, amount);
				}

				// With no listeners registered, false is returned.
				return false;
			}
	));

}
