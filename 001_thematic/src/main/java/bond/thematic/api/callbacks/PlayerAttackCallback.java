/*
 * Lets armor-driven listeners react when a player attacks a target, passing the armor and its
 * stack. The combined result is true once any listener returns true.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Callback for Thematic Effects.
 */
public interface PlayerAttackCallback {
    /**
     * Callback to interact with a Thematic Effect.
     */
    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 target);

    /**
     * Attack Effect Event.
     */
    Event<PlayerAttackCallback> EVENT = EventFactory.createArrayBacked(PlayerAttackCallback.class, (listeners) -> (
            (armor, armorStack, player, target) -> {
                for (PlayerAttackCallback listener : listeners) {
                    // Stops at the first true, so listeners registered later are not called for
                    // that attack. The result is false only when all return false or none exist.
                    if (listener.interact(armor, armorStack, player, target)) return true;
                }

                return false;
            }
    ));

}
