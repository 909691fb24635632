/*
 * Checks the helpers that read a player's suit from the stack in chest slot field_6174. They
 * report which armor and stack are worn, its passives and abilities, and active state set through
 * AbilityUtils. Swapping the chest item changes what the helpers report. A player with nothing
 * equipped gets null or false from each helper. Stored integers are kept per player, and an unset
 * key reads as 0.
 */
package bond.thematic.api.util;

import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.abilities.InvisibilityAbility;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WornSuitTest {
    @Test
    void helpersAnswerFromTheWornSuitAndItsState() throws Exception {
        PackLoaderTest.freshStart();
        ThematicArmor nightOwl = ArmorRegistry.getArmor("night_owl");
        class_746 player = new class_746(null, "Wearer");
        class_1799 stack = new class_1799(nightOwl);
        player.method_5673(class_1304.field_6174, stack);

        assertSame(nightOwl, ThematicHelper.getArmor(player));
        assertSame(stack, ThematicHelper.getArmorStack(player));
        // anonymous is a passive of night_owl. grapple is an ability but not a passive, so
        // passives and abilities are looked up separately.
        assertTrue(ThematicHelper.hasPassive(player, "anonymous"));
        assertFalse(ThematicHelper.hasPassive(player, "grapple"));
        assertTrue(AbilityUtils.hasAbility(player, "grapple"));
        assertFalse(AbilityUtils.hasAbility(player, "flight"));
        assertFalse(AbilityUtils.isActive(player, "invisibility"));
        assertFalse(AbilityUtils.isInstanceActive(player, InvisibilityAbility.class));

        // Activation takes the ability object from the suit, while the checks below look it up by
        // name and by class.
        AbilityUtils.setActive(player, nightOwl.getAbility("invisibility"), true);
        assertTrue(AbilityUtils.isActive(player, "invisibility"));
        assertTrue(AbilityUtils.isInstanceActive(player, InvisibilityAbility.class));

        // Another suit in the chest slot: the state stays, but the abilities are that suit's.
        player.method_5673(class_1304.field_6174, new class_1799(ArmorRegistry.getArmor("sky_guard")));
        // isActive is answered through the worn suit, so the invisibility flag set under night_owl
        // reads false under sky_guard.
        assertFalse(AbilityUtils.isActive(player, "invisibility"));
        assertFalse(ThematicHelper.hasPassive(player, "anonymous"));

        class_746 plain = new class_746(null, "Plain");
        assertNull(ThematicHelper.getArmor(plain));
        assertNull(ThematicHelper.getArmorStack(plain));
        assertFalse(ThematicHelper.hasPassive(plain, "anonymous"));
        assertFalse(AbilityUtils.hasAbility(plain, "grapple"));
        assertFalse(AbilityUtils.isActive(plain, "invisibility"));
        assertFalse(AbilityUtils.isInstanceActive(plain, InvisibilityAbility.class));

        // Storing works without a suit.
        AbilityUtils.storeInteger(plain, "cycleHit", 4);
        assertEquals(4, AbilityUtils.getInteger(plain, "cycleHit"));
        // Values stay on the player they were stored for; another player reads 0 for the same key.
        assertEquals(0, AbilityUtils.getInteger(player, "cycleHit"));
    }
}
