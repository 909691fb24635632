package bond.thematic.api.ability;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tunable values of an ability: cooldown and duration in ticks, range in blocks, damage in half
 * hearts, effect amplifier, whether it is disabled, whether it works while stunned, and a colour
 * (0xRRGGBB). Values of other keys are kept as text for the ability that reads them.
 */
public final class AbilityOptions {
    public static final AbilityOptions DEFAULT = fromLegacyMap(Map.of());

    private final int cooldown;
    private final int duration;
    private final double range;
    private final float damage;
    private final int amplifier;
    private final boolean disabled;
    private final boolean ignoreStun;
    private final int color;
    private final Map<String, String> values;

    private AbilityOptions(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
        this.cooldown = (int) number("cooldown", 0);
        this.duration = (int) number("duration", 0);
        this.range = number("range", 5);
        this.damage = (float) number("damage", 0);
        this.amplifier = (int) number("amplifier", 0);
        this.disabled = Boolean.parseBoolean(values.get("disabled"));
        this.ignoreStun = Boolean.parseBoolean(values.get("ignoreStun"));
        this.color = hex(values.getOrDefault("color", "FFFFFF").trim().replace("#", ""));
    }

    /**
     * Options from the older flat form, every value a string: for example {"cooldown": "40",
     * "range": "8.5", "ignoreStun": "true", "color": "#FF0000", "level": "3"}. A missing or
     * unreadable number keeps its default.
     */
    public static AbilityOptions fromLegacyMap(Map<String, String> legacy) {
        return new AbilityOptions(legacy);
    }

    private static int hex(String text) {
        try {
            return Integer.parseInt(text, 16);
        } catch (NumberFormatException e) {
            return 0xFFFFFF;
        }
    }

    private double number(String key, double fallback) {
        try {
            return values.containsKey(key) ? Double.parseDouble(values.get(key).trim()) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public int cooldown() {
        return cooldown;
    }

    public int duration() {
        return duration;
    }

    public double range() {
        return range;
    }

    public float damage() {
        return damage;
    }

    public int amplifier() {
        return amplifier;
    }

    public boolean disabled() {
        return disabled;
    }

    public boolean ignoreStun() {
        return ignoreStun;
    }

    public int color() {
        return color;
    }

    /** The text of any key, null when absent. */
    public String get(String key) {
        return values.get(key);
    }
}
