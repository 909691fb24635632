/*
 * Builds a radial menu from the worn armor's abilities and sends the server a packet when a slot
 * is clicked. The slots are rebuilt on each init: abilities blocked for the player are skipped, an
 * ability with toggles gets one slot per toggle, and one without toggles gets a single slot only
 * when bound to the cosmetic or wheel keybind. Each slot shows its state as green or red and picks
 * which packet to send from its toggle or from the ability's kind.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.ability.AbilityToggle;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.network.packet.C2SToggleOption;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class AbilityWheelScreen extends RadialMenuScreen {


    public AbilityWheelScreen() {
        super(class_2561.method_30163("Ability Wheel"));
        // Hands the cosmetic keybinding to the radial base as this menu's hold key.
        setHoldKey(ThematicKeybinds.cosmeticKey.getKeyBinding());
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing first stops a repeated init, as on a resize, from adding every slot a second
        // time.
        clearSlots();
        class_1657 player = this.field_22787.field_1724;
        // With no player there is nothing to read, so the wheel stays empty.
        if (player == null) return;
        ThematicArmor armor = ThematicHelper.getArmor(player);

        // A player wearing no armor from getArmor gets an empty wheel.
        if (armor != null) {
            for (ThematicAbility ability : armor.getAbilities()) {
                if (ability.isBlocked(player)) continue;

                if (!ability.getToggles().isEmpty()) {
                    for (AbilityToggle toggle : ability.getToggles()) {
                        addSlot(new AbilitySlot(ability, player, toggle));
                    }
                } else {
                    // Only add basic abilities if they are the Cosmetic or Wheel keybind
                    if ("key.thematic.cosmetic".equals(ability.getKeybind()) || "key.thematic.wheel".equals(ability.getKeybind())) {
                        addSlot(new AbilitySlot(ability, player, null));
                    }
                }
            }
        }
    }

    /**
     * One wheel entry; a null toggle means the slot stands for the ability itself rather than one
     * of its options.
     */
    private static class AbilitySlot extends RadialSlot {
        private final ThematicAbility ability;
        private final class_1657 player;
        private final AbilityToggle toggle;

        public AbilitySlot(ThematicAbility ability, class_1657 player, AbilityToggle toggle) {
            this.ability = ability;
            this.player = player;
            this.toggle = toggle;
        }

        @Override
        public void render(class_332 context, int x, int y, int mouseX, int mouseY) {
            // Active state and tooltip come from the toggle when one is set, otherwise from the
            // ability's active state and its id.
            boolean isActive;
            String tooltip;
            if (toggle != null) {
                isActive = ability.isToggleEnabled(player, toggle.id());
                tooltip = toggle.name();
            } else {
                isActive = AbilityUtils.isActive(player, ability.getId());
                tooltip = ability.getId();
            }

            // Hover effect
            boolean isHovered = mouseX >= x && mouseX <= x + SLOT_SIZE && mouseY >= y && mouseY <= y + SLOT_SIZE;
            int color = isActive ? 0x00FF00 : 0xFF0000;
            if (isHovered) {
                color = isActive ? 0x55FF55 : 0xFF5555;
            }

            // Background frame
            context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, color | 0x80000000);
            // The fill above ORs 0x80 into the alpha byte for a see-through background, while this
            // outline uses 0xFF for an opaque border in the same hue.
            context.method_49601(x, y, SLOT_SIZE, SLOT_SIZE, color | 0xFF000000);

            // Icon (toggle icon takes priority over ability icon)
            class_1799 iconStack;
            if (toggle != null && !toggle.icon().method_7960()) {
                iconStack = toggle.icon();
            } else {
                iconStack = ability.getWheelIcon();
            }
            // The icon is drawn 12 pixels in from the slot's top-left corner.
            int itemX = x + 12;
            int itemY = y + 12;
            context.method_51427(iconStack, itemX, itemY);

            if (isHovered) {
                // Tooltip
                context.method_51438(class_310.method_1551().field_1772, class_2561.method_30163(tooltip), mouseX, mouseY);
            }
        }

        @Override
        public void onClick(int button) {
            // A toggle slot sends its own toggle id; other slots pick a packet from the ability's
            // type, or from the interface it implements when the type does not match.
            if (toggle != null) {
                ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SToggleOption(ability.getId(), toggle.id()));
            } else {
                // The checks run in order and the first match wins, so an ability whose type
                // matches none of the four and which implements none of the interfaces sends
                // nothing.
                if (ability.getType() == IAbilityLike.AbilityType.TOGGLE || ability instanceof IToggleAbility) {
                    // The packet carries true, a one-element list holding this ability's id and
                    // the client's autoSwapUtility setting; the press and hold branches below send
                    // the same packet.
                    C2SAbility abilityPacket = new C2SAbility(true, List.of(ability.getId()), Thematic.config.autoSwapUtility);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                } else if (ability.getType() == IAbilityLike.AbilityType.PRESS || ability instanceof IPressableAbility) {
                    C2SAbility abilityPacket = new C2SAbility(true, List.of(ability.getId()), Thematic.config.autoSwapUtility);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                } else if (ability.getType() == IAbilityLike.AbilityType.HOLD || ability instanceof IHoldableAbility) {
                    C2SAbility abilityPacket = new C2SAbility(true, List.of(ability.getId()), Thematic.config.autoSwapUtility);
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(abilityPacket);
                } else if (ability.getType() == IAbilityLike.AbilityType.PASSIVE || ability instanceof ITickableAbility) {
                    // Passive or tickable abilities are switched through the option packet with no
                    // toggle id.
                    ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SToggleOption(ability.getId(), null));
                }
            }
        }
    }
}
