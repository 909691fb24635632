package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;

/**
 * Callback event for deciding underwater visibility.
 * When any registered handler returns true, the result is true.
 */
public interface UnderwaterVisibilityCallback {
    /**
     * Event invoked when checking underwater visibility.
     * Stops at the first handler that returns true.
     */
    Event<UnderwaterVisibilityCallback> EVENT = EventFactory.createArrayBacked(UnderwaterVisibilityCallback.class,
            (listeners) -> (player) -> {
            for (UnderwaterVisibilityCallback listener : listeners) {
                // Listeners after the first one that returns true are not called, so none should
                // rely on running for side effects.
                if (listener.interact(player)) {
                    return true;
                }
            }
            // With no listeners registered, the result is false.
            return false;
        });

    /**
     * Called when checking underwater visibility.
     *
     * @param player The player viewing the scene
     * @return true if things should be visible underwater
     */
    boolean interact(class_1657 player);
}
