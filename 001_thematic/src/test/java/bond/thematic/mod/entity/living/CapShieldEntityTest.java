/*
 * Throws a shield entity from its owner at dummy targets and counts the hits that deal exactly 8
 * damage. With five targets around x 10 it must make twelve hits in all, at most three on any one
 * target, and each target it hits gets both bleed and cripple. The owner must stay at 20 health
 * and end up holding the shield again. With three targets in a row, each reaches the three-hit cap
 * and is not hit again even when the shield passes through it.
 */
package bond.thematic.mod.entity.living;

import static bond.thematic.mod.entity.TestWorlds.*;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CapShieldEntityTest {
    /** A sturdy target that counts the shield's 8-damage hits. */
    static class Dummy extends class_1309 {
        int shieldHits;

        Dummy(class_1937 world) {
            // The type is passed as null. Health and maximum health are set to 100 so that three
            // 8-damage hits, 24 in all, leave every dummy alive and still a target.
            super(null, world);
            maxHealth = health = 100;
        }

        @Override
        public boolean method_5643(class_1282 source, float amount) {
            // Only hits of exactly 8.0 are counted, so other damage the dummy takes does not
            // change the tally.
            if (amount == 8.0F) shieldHits++;
            return super.method_5643(source, amount);
        }
    }

    @Test
    void aThrownShieldRicochetsUpToItsBounceLimitThenReturnsToItsOwner() throws Exception {
        class_3218 world = world();
        class_3222 owner = player(world, "owner", 0, 0);
        // Targets at (5,-3), (5,3), (10.5,4.8), (14,0) and (10.5,-4.8) sit around a point near x
        // 10, within reach of one another for the bounces.
        List<Dummy> dummies = List.of(spawn(world, new Dummy(world), 5, -3), spawn(world, new Dummy(world), 5, 3),
                spawn(world, new Dummy(world), 10.5, 4.8), spawn(world, new Dummy(world), 14, 0), spawn(world, new Dummy(world), 10.5, -4.8));
        // Two ticks let the owner and dummies settle in the world before the shield is made.
        tick(world, 2);
        CapShieldEntity shield = new CapShieldEntity(world, owner, new class_1799(class_1802.field_8255));
        // The velocity points from the shield's position toward the first dummy's target point,
        // normalised and then scaled to a length of 1.8.
        shield.method_18799(dummies.get(0).method_33571().method_1020(shield.method_19538()).method_1029().method_1021(1.8));
        world.method_8649(shield);

        // Capped at 400 ticks, so a shield that never comes back fails the next assertion instead
        // of looping forever.
        for (int t = 0; t < 400 && !shield.method_31481(); t++) world.tickWorld();
        assertTrue(shield.method_31481());
        assertEquals(12, dummies.stream().mapToInt(d -> d.shieldHits).sum(), "twelve bounces, then back");
        for (Dummy dummy : dummies) {
            assertTrue(dummy.shieldHits <= 3, "at most three hits on one target");
            // Both effects must be present on a dummy exactly when it took at least one hit.
            assertEquals(dummy.shieldHits > 0, dummy.method_6059(ThematicStatusEffects.BLEED) && dummy.method_6059(ThematicStatusEffects.CRIPPLE));
        }
        assertEquals(20, owner.method_6032(), "the owner is never hit");
        assertTrue(owner.method_31548().field_7547.stream().anyMatch(s -> s.method_7909() == class_1802.field_8255), "caught by its owner");

        // In a row, the shield flies through the middle target on its way between the outer two.
        world = world();
        owner = player(world, "owner", 0, 0);
        dummies = List.of(spawn(world, new Dummy(world), 5, 0), spawn(world, new Dummy(world), 10, 0), spawn(world, new Dummy(world), 15, 0));
        tick(world, 2);
        shield = new CapShieldEntity(world, owner, new class_1799(class_1802.field_8255));
        shield.method_18799(dummies.get(0).method_33571().method_1020(shield.method_19538()).method_1029().method_1021(1.8));
        world.method_8649(shield);
        for (int t = 0; t < 400 && !shield.method_31481(); t++) world.tickWorld();
        // Targets at x 5, 10 and 15 take three hits each, nine in total, fewer than the twelve
        // bounces of the ring.
        assertEquals(List.of(3, 3, 3), dummies.stream().map(d -> d.shieldHits).toList(), "a target at the cap is not hit again");
    }
}
