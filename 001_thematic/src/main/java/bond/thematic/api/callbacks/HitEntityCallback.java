package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

/**
 * This interface calibers Attack events for Living Entities.
 */
public interface HitEntityCallback {
    boolean interact(class_1297 attacker, class_1309 target, class_1282 source, float amount);

	/**
	 * Returns true as soon as any listener returns true.
	 */
    Event<HitEntityCallback> EVENT = EventFactory.createArrayBacked(HitEntityCallback.class, (listeners) -> (
			(attacker, target, source, amount) -> {
				for (HitEntityCallback listener : listeners) {
                    // Listeners after the first true are not invoked, so their side effects are
                    // skipped.
                    if (listener.interact(attacker, target, source, amount)) return true;
				}

				// With no listeners, or all returning false, the result is false.
				return false;
			}
	));

}
