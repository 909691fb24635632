/*
 * Lets listeners substitute the stack seen for a player during a scan. The first non-null stack a
 * listener returns wins.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface PlayerInventoryScanCallback {
    class_1799 interact(class_1657 player, class_1799 originalStack);

    Event<PlayerInventoryScanCallback> EVENT = EventFactory.createArrayBacked(PlayerInventoryScanCallback.class,
            listeners -> (player, originalStack) -> {
                for (var listener : listeners) {
                    var stack = listener.interact(player, originalStack);
                    // Null means no substitute. If every listener returns null, or none exist, the
                    // original stack is returned.
                    if (stack != null) {
                        return stack;
                    }
                }
                return originalStack;
            });
}
