package bond.thematic.api.ability;

import net.minecraft.class_1657;

/**
 * An ability used by a press of its key, whatever its declared type.
 */
public interface IPressableAbility extends IAbilityLike {
    /** Called on the server when the player's press switched the ability on. */
    default void onPress(class_1657 player) {
    }
}
