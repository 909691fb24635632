package bond.thematic.api.registries.armors.armor;

import bond.thematic.mod.Thematic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The loaded suits by id; each is an item thematic:&lt;id&gt; in the game's item registry. Items stay
 * registered for the whole run, so a later load in the same run lists again the item already
 * registered under an id.
 */
public final class ArmorRegistry {
    private static final Map<String, ThematicArmor> ARMORS = new ConcurrentHashMap<>();

    private ArmorRegistry() {
    }

    public static ThematicArmor register(ThematicArmor armor) {
        class_2960 itemId = new class_2960(Thematic.MOD_ID, armor.getId());
        class_1792 known = class_7923.field_41178.method_10223(itemId);
        ThematicArmor item = known instanceof ThematicArmor registered ? registered
                : class_2378.method_10230(class_7923.field_41178, itemId, armor);
        ARMORS.put(armor.getId(), item);
        return item;
    }

    /** The suit of this id, null when none is loaded. */
    public static ThematicArmor getArmor(String id) {
        return id == null ? null : ARMORS.get(id);
    }

    public static java.util.Collection<ThematicArmor> getArmors() {
        return ARMORS.values();
    }

    /** Forgets the loaded suits before a load. */
    public static void clear() {
        ARMORS.clear();
    }
}
