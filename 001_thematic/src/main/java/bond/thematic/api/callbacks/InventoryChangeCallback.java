/*
 * Broadcasts a change of one slot's stack for a player to all registered listeners, in
 * registration order, without collecting any result.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface InventoryChangeCallback {
	void onChange(class_1657 player, class_1799 stack, int slot);

    /**
     * Callback triggered when the contents of an inventory slot change.
     */
    Event<InventoryChangeCallback> EVENT = EventFactory.createArrayBacked(InventoryChangeCallback.class,
                                                                           listeners -> (player, stack, slot) -> {
                                                                             // Each listener is called whatever earlier ones did,
                                                                             // so all see the same player, stack and slot. A
                                                                             // listener that throws stops those after it.
                                                                             for (var listener : listeners) {
                                                                               listener.onChange(player, stack, slot);
                                                                             }
                                                                           });
}
