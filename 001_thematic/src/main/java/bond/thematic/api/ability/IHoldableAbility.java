package bond.thematic.api.ability;

import net.minecraft.class_1657;

/**
 * An ability on while its key is held, whatever its declared type.
 */
public interface IHoldableAbility extends IAbilityLike {
    /** Called on the server when the ability starts (true) or stops (false) being held. */
    default void onHold(class_1657 player, boolean held) {
    }
}
