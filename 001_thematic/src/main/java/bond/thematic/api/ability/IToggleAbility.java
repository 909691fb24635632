package bond.thematic.api.ability;

import net.minecraft.class_1657;

/**
 * An ability switched on by one press and off by the next, whatever its declared type.
 */
public interface IToggleAbility extends IAbilityLike {
    /** Called on the server after the ability was switched on or off for the player. */
    default void onToggle(class_1657 player, boolean active) {
    }
}
