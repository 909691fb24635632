/*
 * Holds named ArmorTag presets in a static map and turns a tag id into an ArmorTag. If no preset
 * matches, it builds one from the armor registered under that id. init fills the map with three
 * tank tiers and a spidey preset through register, which keeps the first entry for an id. get
 * checks the map first, then ArmorRegistry, and returns null when neither knows the id. Tags built
 * from armors are made fresh on each call and are never stored in the map.
 */
package bond.thematic.api.registries.armors.tag;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.mod.Thematic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_2960;

public class ArmorTagRegistry {

    /**
     * Keyed by tag id and shared by every caller; the map is a plain HashMap with no
     * synchronization.
     */
    private static final Map<String, ArmorTag> TAGS = new HashMap<>();

    /**
     * Calling this a second time only logs one duplicate warning per preset, because register
     * keeps the entries already stored.
     */
    public static void init() {
        // The tank tiers share the same attack caps and fighting type and raise the defense caps
        // in steps: 70–85, 85–100, 100–115. Only tank_iii widens speed to 20–50.
        register("tank_i", new ArmorTag(
                Collections.emptyList(),
                List.of(
                        new Stat.StatCaps("thematic:base_generic_attack", 30, 50),
                        new Stat.StatCaps("thematic:base_defense", 70, 85),
                        new Stat.StatCaps("thematic:base_generic_speed", 0, 1)),
                        List.of("BRAWLER"),
                        Collections.emptyList(), Optional.empty(), Optional.empty()));

        register("tank_ii", new ArmorTag(
                Collections.emptyList(),
                List.of(
                        new Stat.StatCaps("thematic:base_generic_attack", 30, 50),
                        new Stat.StatCaps("thematic:base_defense", 85, 100),
                        new Stat.StatCaps("thematic:base_generic_speed", 0, 1)),
                        List.of("BRAWLER"),
                        Collections.emptyList(), Optional.empty(), Optional.empty()));
        register("tank_iii", new ArmorTag(
                Collections.emptyList(),
                List.of(
                        new Stat.StatCaps("thematic:base_generic_attack", 30, 50),
                        new Stat.StatCaps("thematic:base_defense", 100, 115),
                        new Stat.StatCaps("thematic:base_generic_speed", 20, 50)),
                        List.of("BRAWLER"),
                        Collections.emptyList(), Optional.empty(), Optional.empty()));
        // Has abilities and attribute modifiers but no stat caps or fighting types. web_swing
        // passes null options and assets, while acrobatics builds its options from a level map
        // through fromLegacyMap.
        register("spidey", new ArmorTag(
                List.of(
                        new AbilityCodec("acrobatics", "key.thematic.passive", AbilityOptions.fromLegacyMap(Map.of("level", "3")), null),
                        new AbilityCodec("web_swing", "key.thematic.utility", null, null)
                ),
                Collections.emptyList(),
                Collections.emptyList(),
                List.of(new AttributeCodec(new class_2960("pehkui:jump_height"), 1.7f), new AttributeCodec(new class_2960("pehkui:falling"), -1.0f)),
                Optional.empty(),
                Optional.empty()));
    }

    /**
     * The first registration wins: a repeated id logs a warning and leaves the stored tag
     * unchanged.
     */
    public static void register(String id, ArmorTag tag) {
        if (TAGS.containsKey(id)) {
            Thematic.LOGGER.warn("Duplicate armor tag registered: {}", id);
            return;
        }
        TAGS.put(id, tag);
    }

    public static ArmorTag get(String id) {
        if (TAGS.containsKey(id)) {
            return TAGS.get(id);
        }
        // Presets shadow armors, so an armor whose id matches a preset name is never reached here.
        ThematicArmor armor = ArmorRegistry.getArmor(id);
        if (armor != null) {
            List<AbilityCodec> abilities = new ArrayList<>();
            List<Stat.StatCaps> stats = new ArrayList<>();
            List<String> fightingTypes = new ArrayList<>();
            for (ThematicAbility ability : armor.getAbilities()) {
                abilities.add(new AbilityCodec(ability.getId(), ability.getKeybind(), ability.options(), ability.assets()));
            }
            // Each stat becomes a cap from its current value up to the armor's max for that stat,
            // or value + 20 when no max is set. For example, defense 60 with no max gives caps
            // 60–80.
            armor.getStats().forEach((stat, value) -> {
                int max = armor.getMaxStats().getOrDefault(stat, value + 20);
                stats.add(new Stat.StatCaps(stat.identifier().toString(), value, max));
            });
            for (ThematicArmor.FIGHTING_TYPE type : armor.fightingTypes) {
                fightingTypes.add(type.name());
            }
            // Copied into a new list, so the tag does not share the armor's attribute list.
            List<AttributeCodec> attributes = new ArrayList<>(armor.getAttributes());
            // A null cape or glider on the armor becomes an empty Optional in the tag.
            return new ArmorTag(abilities, stats, fightingTypes, attributes, Optional.ofNullable(armor.getCape()), Optional.ofNullable(armor.getGlider()));
        }
        return null;
    }

}
