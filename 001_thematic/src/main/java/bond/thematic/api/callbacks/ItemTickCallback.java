/*
 * Passes a stack, its world, the holding entity, its slot index and whether it is selected to
 * every registered listener in turn. No result is returned or combined.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public interface ItemTickCallback {
    void interact(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected);

    Event<ItemTickCallback> EVENT = EventFactory.createArrayBacked(ItemTickCallback.class, (listeners) -> (
			(stack, world, entity, slot, selected) -> {
				for (ItemTickCallback event : listeners) {
                    event.interact(stack, world, entity, slot, selected);
				}
			}
	));

}
