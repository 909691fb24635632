package bond.thematic.api.registries.armors.tag;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.stat.Stat;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;

/**
 * A named template of what a suit holds: abilities, stat caps, fighting-type names, attributes,
 * and the ids of its cape and glider.
 */
public record ArmorTag(List<AbilityCodec> abilities, List<Stat.StatCaps> stats, List<String> fightingTypes,
                       List<AttributeCodec> attributes, Optional<class_2960> cape, Optional<class_2960> glider) {
}
