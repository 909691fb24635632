/*
 * Asks whether a player should be invulnerable to a damage source. The first registered listener
 * alone decides, and with no listeners the answer is false.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1657;

public interface InvulnerableCallback {
    boolean interact(class_1657 player, class_1282 damageSource);

    Event<InvulnerableCallback> INVULNERABLE_CALLBACK_EVENT = EventFactory.createArrayBacked(InvulnerableCallback.class, (listeners) -> (
			(player, damageSource) -> {
				for (InvulnerableCallback listener : listeners) {
					return listener.interact(player, damageSource);
				}

				return false;
			}
	));

}
