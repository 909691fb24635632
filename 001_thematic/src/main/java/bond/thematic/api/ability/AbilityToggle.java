package bond.thematic.api.ability;

import net.minecraft.class_1799;

/**
 * An option of an ability that a player switches on or off from the ability wheel. The icon is
 * never null: an empty stack shows the ability's own wheel icon.
 */
public record AbilityToggle(String id, String name, class_1799 icon) {
    public AbilityToggle {
        if (icon == null) icon = class_1799.field_8037;
    }
}
