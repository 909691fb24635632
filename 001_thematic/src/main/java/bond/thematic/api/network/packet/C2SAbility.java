package bond.thematic.api.network.packet;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;

import net.minecraft.class_1657;

/**
 * The client used abilities of its suit: a key went down (pressed) or up. autoSwapUtility carries
 * the player's setting for abilities that swap in a utility item.
 */
public record C2SAbility(boolean pressed, List<String> abilityIds, boolean autoSwapUtility) {
    /**
     * On the server, for each named ability the worn suit has and doesn't block: a press switches
     * it on, or off when it is on; letting a key go switches a held ability off.
     */
    public static void handle(C2SAbility message, PacketChannel.ServerAccess access) {
        class_1657 player = access.player();
        ThematicArmor armor = ThematicHelper.getArmor(player);
        if (armor == null) return;
        for (String id : message.abilityIds()) {
            ThematicAbility ability = armor.getAbility(id);
            if (ability == null || ability.isBlocked(player)) continue;
            boolean held = ability.getType() == IAbilityLike.AbilityType.HOLD || ability instanceof IHoldableAbility;
            if (message.pressed()) {
                AbilityUtils.setActive(player, ability, !AbilityUtils.isActive(player, id));
            } else if (held) {
                AbilityUtils.setActive(player, ability, false);
            }
        }
    }
}
