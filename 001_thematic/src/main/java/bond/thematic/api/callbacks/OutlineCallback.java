/*
 * Decides whether an entity is outlined for a player wearing the given armor, passing the armor
 * and its stack along.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Checks to see if the entity should have an outline or not.
 */
public interface OutlineCallback {
    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_1297 entity);

    Event<OutlineCallback> EVENT = EventFactory.createArrayBacked(OutlineCallback.class, (listeners) -> (
            (armor, armorStack, player, entity) -> {
                for (OutlineCallback listener : listeners) {
                    // Only the first registered listener is asked, and its answer is returned as
                    // is. With no listener registered, the result for the entity is false.
                    return listener.interact(armor, armorStack, player, entity);
                }

                return false;
            }
    ));
}
