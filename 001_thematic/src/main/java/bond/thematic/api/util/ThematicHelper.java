package bond.thematic.api.util;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * The suit an entity wears: a ThematicArmor in its chest slot.
 */
public final class ThematicHelper {
    private ThematicHelper() {
    }

    /** The worn suit, null when the chest slot holds none. */
    public static ThematicArmor getArmor(class_1309 entity) {
        class_1799 stack = getArmorStack(entity);
        return stack == null ? null : (ThematicArmor) stack.method_7909();
    }

    /** The worn suit's stack, null when the chest slot holds no suit. */
    public static class_1799 getArmorStack(class_1309 entity) {
        if (entity == null) return null;
        class_1799 stack = entity.method_6118(class_1304.field_6174);
        return stack != null && stack.method_7909() instanceof ThematicArmor ? stack : null;
    }

    /**
     * Whether the worn suit has this passive working: a PASSIVE ability of that id, not blocked and
     * not switched off by the player.
     */
    public static boolean hasPassive(class_1657 player, String id) {
        ThematicArmor armor = getArmor(player);
        ThematicAbility ability = armor == null ? null : armor.getAbility(id);
        return ability != null && ability.getType() == IAbilityLike.AbilityType.PASSIVE && !ability.isBlocked(player)
                && !EntityComponents.ABILITY_STATE.get(player).isSwitchedOff(id);
    }
}
