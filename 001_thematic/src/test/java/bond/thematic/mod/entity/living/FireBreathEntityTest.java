/*
 * Fires flame entities from a player and checks what they do. A level flame hits a player in its
 * path for ceil(0.99 x 3) damage and sets 40 fire ticks without being used up. A player already
 * burning longer keeps the longer burn. The flame lives through tick 70 and is gone on tick 71.
 * Flames aimed down into the floor light fire above the block they hit only while the owner may
 * change blocks.
 */
package bond.thematic.mod.entity.living;

import static bond.thematic.mod.entity.TestWorlds.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class FireBreathEntityTest {
    /**
     * The flame starts at the owner's x and z, with y taken from the owner's eye-height position,
     * and moves with the given x and y velocity and no z component.
     */
    private static FireBreathEntity breathe(class_3218 world, class_3222 owner, float damage, double vx, double vy) {
        FireBreathEntity flame = new FireBreathEntity(world, owner, damage);
        flame.method_5814(owner.method_23317(), owner.method_33571().field_1351, owner.method_23321());
        flame.method_18800(vx, vy, 0);
        world.method_8649(flame);
        return flame;
    }

    /**
     * Checks each x from fromX to toX inclusive along z 0 at y 64, the layer directly above the
     * stone floor, for a fire block.
     */
    private static boolean fireBetween(class_3218 world, int fromX, int toX) {
        for (int x = fromX; x <= toX; x++) {
            if (world.method_8320(new class_2338(x, 64, 0)).method_26204() == class_2246.field_10036) return true;
        }
        return false;
    }

    @Test
    void aFlameHitsForItsDamageSetsFireAndIgnitesTheGroundOnlyForAnOwnerWhoMayGrief() throws Exception {
        class_3218 world = world();
        class_3222 owner = player(world, "owner", 0, 0);
        class_3222 target = player(world, "target", 4, 0);
        class_3222 burning = player(world, "burning", 7, 0);
        burning.method_20803(100);
        tick(world, 2);
        FireBreathEntity flame = breathe(world, owner, 3.0F, 1.0, 0);
        flame.method_5875(true);
        // Ticks only until the target's health drops below 20, at most 10 ticks, so the damage is
        // read right after the first hit.
        for (int t = 0; t < 10 && target.method_6032() == 20; t++) world.tickWorld();
        // 0.99 x 3 = 2.97, rounded up to 3, so the target at 20 health drops to 17.
        assertEquals(17, target.method_6032(), "ceil(speed 0.99 x damage 3)");
        assertEquals(40, target.method_20802());
        assertFalse(flame.method_31481(), "the flame goes on");
        tick(world, 4);
        // The burning player at x 7 started with 100 fire ticks. After the flame reaches it, the
        // health is at most 17 and the fire time stays above 40, so the hit did not shorten the
        // longer burn.
        assertTrue(burning.method_6032() <= 17);
        assertTrue(burning.method_20802() > 40, "a longer burn is kept");
        // Ticks until the flame's age reaches 70; it must still exist then and be removed on the
        // one tick after.
        tick(world, 70 - flame.field_6012);
        assertFalse(flame.method_31481());
        world.tickWorld();
        assertTrue(flame.method_31481(), "gone on its 71st tick");

        // A flame aimed down and toward +x hits the floor within three ticks, leaving fire between
        // x 0 and 3 and no flame entity in the world.
        breathe(world, owner, 10.0F, 0.5, -1.0);
        tick(world, 3);
        assertTrue(fireBetween(world, 0, 3), "fire above the block it hit");
        assertTrue(all(world, FireBreathEntity.class).isEmpty());

        // With this flag cleared, the same downward shot toward -x leaves no fire between x -3 and
        // -1.
        owner.field_7503.field_7476 = false;
        breathe(world, owner, 10.0F, -0.5, -1.0);
        tick(world, 3);
        assertFalse(fireBetween(world, -3, -1), "none for an owner who may not change blocks");
    }
}
