/*
 * Defines two separate Fabric events, one fired when an ability is toggled on and one when it is
 * toggled off, both sharing this listener shape. The invoker of each event calls every registered
 * listener in turn, with no early exit and no result.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.ability.ThematicAbility;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public interface ThematicAbilityCallback {
    Event<ThematicAbilityCallback> ABILITY_TOGGLE_ON_EVENT = EventFactory.createArrayBacked(ThematicAbilityCallback.class,
            (listeners) -> (livingEntity, ability) -> {
            for (ThematicAbilityCallback listener : listeners) {
                listener.interact(livingEntity, ability);
            }
        });

    Event<ThematicAbilityCallback> ABILITY_TOGGLE_OFF_EVENT = EventFactory.createArrayBacked(ThematicAbilityCallback.class,
            (listeners) -> (livingEntity, ability) -> {
            for (ThematicAbilityCallback listener : listeners) {
                listener.interact(livingEntity, ability);
            }
        });

    /**
     * Receives the living entity whose ability changed and the ability itself; it returns nothing,
     * so listeners can only react.
     */
    void interact(class_1309 livingEntity, ThematicAbility ability);
}
