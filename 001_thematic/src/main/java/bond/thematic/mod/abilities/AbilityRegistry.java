// Placeholder until the suits-and-abilities branch lands: only what the Sheets code reads.
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ThematicAbility;

import java.util.HashMap;
import java.util.Map;

public class AbilityRegistry {
    private static final Map<String, ThematicAbility> ABILITIES = new HashMap<>();

    public static ThematicAbility getAbility(String id) {
        return ABILITIES.get(id);
    }
}
