/*
 * On the server, checks that the sender's worn suit has the named ability and that the ability
 * isn't blocked. It then flips one entry in the player's ABILITY_STATE component and syncs it: the
 * ability's switched-off state when toggleId is null, otherwise the named toggle.
 */
package bond.thematic.api.network.packet;

import bond.thematic.api.ability.AbilityToggle;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ThematicHelper;

/**
 * The client flipped an option (toggle) of an ability of its suit; with no toggle id, it switched
 * the passive itself off or back on.
 */
public record C2SToggleOption(String abilityId, String toggleId) {
    public static void handle(C2SToggleOption message, PacketChannel.ServerAccess access) {
        ThematicArmor armor = ThematicHelper.getArmor(access.player());
        ThematicAbility ability = armor == null ? null : armor.getAbility(message.abilityId());
        if (ability == null || ability.isBlocked(access.player())) return;
        if (message.toggleId() == null) {
            EntityComponents.ABILITY_STATE.get(access.player()).flipSwitchedOff(ability.getId());
            EntityComponents.ABILITY_STATE.sync(access.player());
            return;
        }
        // Only a toggle id the ability declares is flipped, so an id the ability doesn't have
        // changes nothing and sends no sync.
        for (AbilityToggle toggle : ability.getToggles()) {
            if (toggle.id().equals(message.toggleId())) {
                EntityComponents.ABILITY_STATE.get(access.player()).flipToggle(ability.getId(), toggle.id());
                EntityComponents.ABILITY_STATE.sync(access.player());
            }
        }
    }
}
