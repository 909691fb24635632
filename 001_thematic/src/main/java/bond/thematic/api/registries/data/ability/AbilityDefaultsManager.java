package bond.thematic.api.registries.data.ability;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.data.DefaultsCsv;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * The ability defaults shipped with the mod (the "CSV" data source), read once at start. They
 * answer for any ability that neither the sheet nor the scoreboard sets.
 */
public class AbilityDefaultsManager {
    private static final String RESOURCE = "/data/thematic/defaults/abilities.csv";
    private static AbilityDefaultsManager instance;

    private final Map<class_2960, DefaultOptions> csvDefaults = new HashMap<>();

    private AbilityDefaultsManager() {
        for (String[] row : DefaultsCsv.read(RESOURCE)) {
            csvDefaults.put(new class_2960(row[0]), new DefaultOptions.Builder()
                    .cooldown(DefaultsCsv.number(row, 1, -1.0))
                    .duration(DefaultsCsv.number(row, 2, -1.0))
                    .range(DefaultsCsv.number(row, 3, -1.0))
                    .damage(DefaultsCsv.number(row, 4, -1.0))
                    .amplifier(DefaultsCsv.number(row, 5, -1.0))
                    .disabled(DefaultsCsv.flag(row, 6))
                    .build());
        }
        Thematic.LOGGER.info("Loaded {} ability defaults", csvDefaults.size());
    }

    public static synchronized AbilityDefaultsManager getInstance() {
        if (instance == null) {
            instance = new AbilityDefaultsManager();
        }
        return instance;
    }

    public int getCsvDefaultsCount() {
        return csvDefaults.size();
    }

    /**
     * The shipped defaults for the ability, or null when the file has no row for it.
     */
    public DefaultOptions getCsvDefaults(class_2960 abilityId) {
        return csvDefaults.get(abilityId);
    }
}
