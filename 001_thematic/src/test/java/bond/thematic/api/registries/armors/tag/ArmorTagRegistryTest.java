/*
 * Checks ArmorTagRegistry after a fresh start. Tags exist for the suits loaded from packs,
 * carrying stat caps, fighting types, abilities, attributes and glider. An unknown id gives null,
 * and registering an id that already exists keeps the first tag.
 */
package bond.thematic.api.registries.armors.tag;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.AttributeCodec;
import bond.thematic.api.registries.armors.stat.Stat;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ArmorTagRegistryTest {
    @Test
    void tagsFromStartAndFromLoadedSuits() throws Exception {
        PackLoaderTest.freshStart();

        ArmorTag tank = ArmorTagRegistry.get("tank_ii");
        assertEquals(List.of(new Stat.StatCaps("thematic:base_generic_attack", 30, 50), new Stat.StatCaps("thematic:base_defense", 85, 100),
                new Stat.StatCaps("thematic:base_generic_speed", 0, 1)), tank.stats());
        // Fighting types come back as the constant names in string form, in pack order.
        assertEquals(List.of("BRAWLER"), tank.fightingTypes());

        ArmorTag phantom = ArmorTagRegistry.get("phantom");
        // Speed has a cap in the pack; attack and defense have none, so base + 20.
        assertEquals(List.of(new Stat.StatCaps("thematic:base_generic_attack", 30, 50), new Stat.StatCaps("thematic:base_defense", 30, 50),
                new Stat.StatCaps("thematic:base_generic_speed", 45, 60)), phantom.stats());
        assertEquals(List.of("SWORDSMAN", "MARTIAL_ARTIST"), phantom.fightingTypes());
        // abilities() keeps its order: index 1 is acrobatics, whose options hold level as the
        // string "3".
        AbilityCodec acrobatics = phantom.abilities().get(1);
        assertEquals(List.of("acrobatics", "key.thematic.passive", "3"), List.of(acrobatics.id(), acrobatics.keybind(), acrobatics.options().get("level")));
        assertEquals(List.of(new AttributeCodec(new class_2960("pehkui:falling"), -1.0f)), phantom.attributes());
        assertEquals(Optional.empty(), phantom.glider());

        assertNull(ArmorTagRegistry.get("no_such_suit"));

        // Registering tank_ii again with phantom's tag has no effect; get still returns the
        // original instance.
        ArmorTagRegistry.register("tank_ii", phantom);
        assertSame(tank, ArmorTagRegistry.get("tank_ii"));
    }
}
