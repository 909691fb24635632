package bond.thematic.api.util;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.BlockModifyCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.mod.Thematic;

import java.util.Arrays;

import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3965;

/**
 * The suit an entity wears (a ThematicArmor in its chest slot), and what its abilities may do to
 * the world.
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

    /**
     * Whether an ability of the player may change the block at pos. Never for a player who may
     * not modify the world (adventure or spectator mode), nor when a BlockModifyCallback listener
     * answers FAIL; nor in a world the config lists in noGriefWorlds, unless ignoreWorlds.
     */
    public static boolean canGrief(class_1657 player, class_2338 pos, boolean ignoreWorlds) {
        if (!player.method_7294()) return false;
        class_1937 world = player.method_37908();
        if (!ignoreWorlds && Thematic.config != null
                && Arrays.asList(Thematic.config.noGriefWorlds()).contains(world.method_27983().method_29177().toString())) {
            return false;
        }
        return BlockModifyCallback.EVENT.invoker().allowModification(world, player, pos) != class_1269.field_5814;
    }

    /**
     * Sets fire in the block above the hit one, when that block is air. The caller checks
     * canGrief first.
     */
    public static void igniteBlock(class_1657 player, class_2338 pos, class_3965 hit, class_1937 world) {
        class_2338 above = pos.method_10069(0, 1, 0);
        if (world.method_8320(above).method_26215()) {
            world.method_8501(above, class_2246.field_10036.method_9564());
        }
    }
}
