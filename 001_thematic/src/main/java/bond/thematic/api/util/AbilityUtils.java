package bond.thematic.api.util;

import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ThematicAbilityCallback;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_3222;

/**
 * Abilities of the worn suit and their state, kept per entity in EntityComponents.ABILITY_STATE.
 */
public final class AbilityUtils {
    private AbilityUtils() {
    }

    /** Whether the worn suit has this ability. */
    public static boolean hasAbility(class_1657 player, String id) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        return armor != null && armor.getAbility(id) != null;
    }

    /** Whether the worn suit has this ability and it is switched on. */
    public static boolean isActive(class_1657 player, String id) {
        return hasAbility(player, id) && EntityComponents.ABILITY_STATE.get(player).isActive(id);
    }

    /** Whether an ability of this class in the worn suit is switched on. */
    public static boolean isInstanceActive(class_1657 player, Class<? extends ThematicAbility> type) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null) return false;
        for (ThematicAbility ability : armor.getAbilities()) {
            if (type.isInstance(ability) && EntityComponents.ABILITY_STATE.get(player).isActive(ability.getId())) return true;
        }
        return false;
    }

    /**
     * Switches an ability on or off for the player. When that changes its state, fires
     * ThematicAbilityCallback's ON or OFF event, then the ability's own toggle, press or hold hook.
     */
    public static void setActive(class_1657 player, ThematicAbility ability, boolean active) {
        if (!EntityComponents.ABILITY_STATE.get(player).setActive(ability.getId(), active)) return;
        EntityComponents.ABILITY_STATE.sync(player);
        (active ? ThematicAbilityCallback.ABILITY_TOGGLE_ON_EVENT : ThematicAbilityCallback.ABILITY_TOGGLE_OFF_EVENT).invoker().interact(player, ability);
        if (ability instanceof IToggleAbility toggle) toggle.onToggle(player, active);
        if (ability instanceof IPressableAbility pressable && active) pressable.onPress(player);
        if (ability instanceof IHoldableAbility holdable) holdable.onHold(player, active);
    }

    /** A number kept on the entity under this key; 0 when none was stored. */
    public static int getInteger(class_1309 entity, String key) {
        return EntityComponents.ABILITY_STATE.get(entity).getInteger(key);
    }

    public static void storeInteger(class_1309 entity, String key, int value) {
        EntityComponents.ABILITY_STATE.get(entity).storeInteger(key, value);
        EntityComponents.ABILITY_STATE.sync(entity);
    }

    /** Plays the named animation on the player, seen by every client near it; server players only. */
    public static void triggerAnimation(class_1657 player, String animation) {
        if (player instanceof class_3222 serverPlayer) AnimationManager.triggerAnimation(serverPlayer, animation, builder -> {
        });
    }

    /** The living entities an area ability of the player hits: alive, within range blocks, the player excepted. */
    public static List<class_1309> aoeTargets(class_1657 player, double range) {
        class_238 box = player.method_5829().method_1014(range);
        return player.method_37908().method_8390(class_1309.class, box,
                entity -> entity != player && entity.method_5805() && entity.method_5739(player) <= range);
    }
}
