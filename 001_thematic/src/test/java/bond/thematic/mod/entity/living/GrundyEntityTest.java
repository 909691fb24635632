/*
 * Spawns Grundy between two players and follows its first moves. It must start with 1000 health
 * and maximum health and show a boss bar named after itself. Within three ticks it must play a
 * tremor that slows both players and hurts the nearer one more while sparing itself, with the
 * tremor animation triggered on the Attack controller. A melee attack with a wind_up animation
 * must then drop the near player to 0. Once Grundy is removed and a tick passes, the boss bar is
 * gone.
 */
package bond.thematic.mod.entity.living;

import static bond.thematic.mod.entity.TestWorlds.*;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1294;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

import org.junit.jupiter.api.Test;

class GrundyEntityTest {
    @Test
    void grundySpawnsWithItsBossBarTremorsAndStrikesThroughItsBrain() throws Exception {
        class_3218 world = world();
        // The near player stands 3 blocks away and the far one 6, which is what the falloff
        // assertion below compares.
        class_3222 near = player(world, "near", 3, 0);
        class_3222 far = player(world, "far", 0, 6);
        GrundyEntity grundy = spawn(world, ThematicEntities.GRUNDY_ENTITY_TYPE.method_5883(world), 0, 0);
        assertEquals(1000, grundy.method_6032());
        assertEquals(1000, grundy.method_6063());
        assertEquals(1, near.bossBars.size());
        assertEquals(grundy.method_5476().getString(), near.bossBars.get(0).method_5414().getString());

        tick(world, 3);
        assertTrue(near.method_6032() < far.method_6032() && far.method_6032() < 20, "tremor damage falls off with distance");
        // The tremor may take at most 12 x (1 - 2/9) = 12 x 7/9, about 9.33 health, from the
        // player 3 blocks away.
        assertTrue(20 - near.method_6032() <= 12 * (1 - 2 / 9.0));
        assertTrue(near.method_6059(class_1294.field_5909) && far.method_6059(class_1294.field_5909));
        assertEquals(1000, grundy.method_6032(), "the tremor spares Grundy");
        assertTrue(world.playedSounds.contains(class_3417.field_15152));
        assertEquals("tremor", grundy.getAnimatableInstanceCache().getManagerForId(grundy.method_5628())
                .getAnimationControllers().get("Attack").getTriggeredAnimation().getAnimationStages().get(0).animationName());

        float afterTremor = near.method_6032();
        // Ticks up to 150 times, stopping on the first change in the near player's health after
        // the tremor; that change must take it from its reduced health all the way to 0.
        for (int t = 0; t < 150 && near.method_6032() == afterTremor; t++) world.tickWorld();
        assertEquals(0, near.method_6032(), "its 20-damage melee attack lands");
        assertEquals("wind_up", grundy.getAnimatableInstanceCache().getManagerForId(grundy.method_5628())
                .getAnimationControllers().get("Attack").getTriggeredAnimation().getAnimationStages().get(0).animationName());

        grundy.method_31472();
        // The tick after removal is what drops the bar from the remaining player.
        world.tickWorld();
        assertTrue(far.bossBars.isEmpty(), "the bar goes with it");
    }
}
