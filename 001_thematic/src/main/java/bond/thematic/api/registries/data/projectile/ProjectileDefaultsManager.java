package bond.thematic.api.registries.data.projectile;

import bond.thematic.api.registries.armors.projectile.ProjectileOptions;
import bond.thematic.api.registries.data.DefaultsCsv;
import bond.thematic.mod.Thematic;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Projectile options: the defaults shipped with the mod (the "CSV" data source), read once at
 * start, overlaid by the rows the sheet sends. Safe to update from the Sheets threads.
 */
public class ProjectileDefaultsManager {
    private static final String RESOURCE = "/data/thematic/defaults/projectiles.csv";
    private static final ProjectileOptions BLANK = new ProjectileOptions.Builder().build();
    private static ProjectileDefaultsManager instance;

    private final int csvDefaultsCount;
    private final Map<String, ProjectileOptions> current = new ConcurrentHashMap<>();

    private ProjectileDefaultsManager() {
        Map<String, ProjectileOptions> csvDefaults = new HashMap<>();
        for (String[] row : DefaultsCsv.read(RESOURCE)) {
            csvDefaults.put(row[0], new ProjectileOptions.Builder()
                    .type(row.length > 1 ? row[1] : "")
                    .damage(DefaultsCsv.number(row, 2, BLANK.damage()))
                    .cooldown(DefaultsCsv.number(row, 3, BLANK.cooldown()))
                    .radius(DefaultsCsv.number(row, 4, BLANK.radius()))
                    .duration(DefaultsCsv.number(row, 5, BLANK.duration()))
                    .amplifier((int) DefaultsCsv.number(row, 6, BLANK.amplifier()))
                    .disabled(DefaultsCsv.flag(row, 7))
                    .build());
        }
        csvDefaultsCount = csvDefaults.size();
        current.putAll(csvDefaults);
        Thematic.LOGGER.info("Loaded {} projectile defaults", csvDefaultsCount);
    }

    public static synchronized ProjectileDefaultsManager getInstance() {
        if (instance == null) {
            instance = new ProjectileDefaultsManager();
        }
        return instance;
    }

    public int getCsvDefaultsCount() {
        return csvDefaultsCount;
    }

    /**
     * Every projectile with options: the shipped ones plus any only the sheet names.
     */
    public int getProjectileDefaultsCount() {
        return current.size();
    }

    /**
     * The options in force; a projectile nobody sets gets the blank-row values.
     */
    public ProjectileOptions getCurrentOptions(String projectileId) {
        return current.getOrDefault(projectileId, BLANK);
    }

    public void updateProjectileOptions(Map<String, ProjectileOptions> options) {
        current.putAll(options);
    }
}
