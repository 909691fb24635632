package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityToggle;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1799;

/**
 * Switched on and off by its key or the ability wheel. While on, the player's name tag is hidden
 * (AbilityUtils.isInstanceActive). Its "hide_suit" option, switched from the wheel, asks the suit to
 * be hidden too.
 */
public class InvisibilityAbility extends ThematicAbility implements IToggleAbility {
    public static final String HIDE_SUIT = "hide_suit";

    public InvisibilityAbility(String abilityId) {
        super(abilityId, AbilityType.TOGGLE);
        addToggle(new AbilityToggle(HIDE_SUIT, "Hide Suit", class_1799.field_8037));
    }
}
