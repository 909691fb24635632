package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.ThematicHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * An ability. One instance is registered per id in AbilityRegistry; each suit that names the id
 * holds its own copy, made by {@link #configured}, with the suit's key, options and assets.
 */
public class ThematicAbility implements IAbilityLike, Cloneable {
    protected final String abilityId;
    protected final AbilityType type;
    public AbilityOptions options = AbilityOptions.DEFAULT;
    protected String keybind = "";
    protected class_2960 assets;
    protected List<AbilityToggle> toggles = new ArrayList<>();

    public ThematicAbility(String abilityId, AbilityType type) {
        this.abilityId = abilityId;
        this.type = type;
    }

    @Override
    public String getId() {
        return abilityId;
    }

    @Override
    public AbilityType getType() {
        return type;
    }

    /** The translation key of the key that uses it, e.g. key.thematic.wheel; empty when none. */
    public String getKeybind() {
        return keybind;
    }

    public AbilityOptions options() {
        return options;
    }

    /** The id of the item shown for it on the ability wheel, or null. */
    public class_2960 assets() {
        return assets;
    }

    public List<AbilityToggle> getToggles() {
        return toggles;
    }

    protected void addToggle(AbilityToggle toggle) {
        toggles.add(toggle);
    }

    public boolean isToggleEnabled(class_1657 player, String toggleId) {
        return EntityComponents.ABILITY_STATE.get(player).isToggleEnabled(abilityId, toggleId);
    }

    /** The wheel icon: the asset item, or an empty stack when there is none or it is unknown. */
    public class_1799 getWheelIcon() {
        class_1792 item = assets == null ? null : class_7923.field_41178.method_10223(assets);
        return item == null ? class_1799.field_8037 : new class_1799(item);
    }

    /** Blocked abilities can't be used and are left off the ability wheel: here, when disabled by options. */
    public boolean isBlocked(class_1309 entity) {
        return options.disabled();
    }

    /** Registers the ability's server-side listeners. Nothing by default. */
    public void serverEvents() {
    }

    /** The damage for this player: from the options of the suit the player wears, else its own. */
    public float damage(class_1657 player) {
        return optionsFor(player).damage();
    }

    public double range(class_1657 player) {
        return optionsFor(player).range();
    }

    protected AbilityOptions optionsFor(class_1657 player) {
        ThematicArmor armor = ThematicHelper.getArmor(player);
        ThematicAbility worn = armor == null ? null : armor.getAbility(abilityId);
        return worn == null ? options : worn.options;
    }

    /** A copy for one suit: the codec's key, and its options and assets where given. */
    public ThematicAbility configured(AbilityCodec codec) {
        try {
            ThematicAbility copy = (ThematicAbility) clone();
            copy.toggles = new ArrayList<>(toggles);
            if (codec.keybind() != null) copy.keybind = codec.keybind();
            if (codec.options() != null) copy.options = codec.options();
            if (codec.assets() != null) copy.assets = codec.assets();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
