/*
 * Drives each gun criminal type against player targets and measures the ticks until its fire sound
 * plays. Every type must equip its gun and aim at the nearest player after one tick. Its first
 * volley must fall exactly at the arm-raise plus first-volley sighting ticks, with the pellet
 * count, damage and speed its getters report; launchers fire one projectile that explodes and
 * hurts a player behind the target. Other tests cover walking toward a target that is out of range
 * or behind a wall, ignoring a teammate, and retreating to cool down after the set volleys, which
 * the sniper never does.
 */
package bond.thematic.mod.entity.living.criminal;

import static bond.thematic.mod.entity.TestWorlds.*;
import static org.junit.jupiter.api.Assertions.*;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.GrenadeAbstractEntity;
import bond.thematic.mod.entity.living.MissileEntity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1665;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.util.BrainUtils;

import org.junit.jupiter.api.Test;

class GunCriminalTest {
    private static AbstractGunCriminalEntity criminal(class_3218 world, class_1299<? extends AbstractGunCriminalEntity> type) {
        return spawn(world, type.method_5883(world), 0, 0);
    }

    /** Ticks until the criminal's fire sound plays: the tick count, or -1. */
    private static int ticksToVolley(class_3218 world, AbstractGunCriminalEntity criminal, int max) {
        // Clearing the recorded sounds first means a fire sound from an earlier volley cannot end
        // the count at tick 1.
        world.playedSounds.clear();
        for (int t = 1; t <= max; t++) {
            world.tickWorld();
            if (world.playedSounds.contains(criminal.getFireSound())) return t;
        }
        return -1;
    }

    @Test
    void eachCriminalRaisesSightsAndFiresItsOwnVolley() throws Exception {
        // Each criminal type gets its own world and targets, so shots and sounds from one type
        // never reach the checks for the next.
        for (class_1299<? extends AbstractGunCriminalEntity> type : ThematicEntities.CRIMINALS) {
            class_3218 world = world();
            // The bystander stands one block behind the target at x 11, where only a blast
            // spreading past the target can reach it.
            class_3222 target = player(world, "target", 10, 0);
            class_3222 bystander = player(world, "bystander", 11, 0);
            AbstractGunCriminalEntity criminal = criminal(world, type);
            // The stored gun field must be the very stack reported in the queried equipment slot,
            // not just an equal one.
            assertSame(criminal.equippedGun, criminal.method_6118(class_1304.field_6173));
            world.tickWorld();
            assertSame(target, criminal.method_5968());
            assertTrue(criminal.isAiming());
            // The count starts on the tick after the aiming tick. The first fire sound must come
            // exactly getGunArmRaiseTicks() + getGunFirstVolleySightingTicks() ticks later, within
            // a limit of 99.
            assertEquals(criminal.getGunArmRaiseTicks() + criminal.getGunFirstVolleySightingTicks(), ticksToVolley(world, criminal, 99), type.toString());

            List<class_1665> shots = all(world, class_1665.class);
            // The grenade and rocket launchers fire exactly one projectile, which is a missile
            // only for the rocket launcher. Twenty ticks later no grenade-type entity remains and
            // the bystander has lost health, and continue skips the pellet checks that follow.
            if (criminal instanceof GrenadeLauncherCriminalEntity || criminal instanceof RocketLauncherCriminalEntity) {
                assertEquals(1, shots.size());
                assertEquals(criminal instanceof RocketLauncherCriminalEntity, shots.get(0) instanceof MissileEntity);
                tick(world, 20);
                assertTrue(all(world, GrenadeAbstractEntity.class).isEmpty(), "exploded on impact");
                assertTrue(bystander.method_6032() < 20, "the blast reached past the target");
                continue;
            }
            // Every other type fires as many projectiles as getPelletCount(), each with that
            // type's damage modifier and a speed magnitude matching getPelletSpeed() to within
            // 1e-4.
            assertEquals(criminal.getPelletCount(), shots.size(), type.toString());
            for (class_1665 pellet : shots) {
                assertEquals(criminal.getPelletDamageModifier(), pellet.method_7448(), 1e-6);
                assertEquals(criminal.getPelletSpeed(), pellet.method_18798().method_1033(), 1e-4);
            }
            if (criminal instanceof ShotgunCriminalEntity) assertEquals(7, shots.size());
            if (criminal instanceof SniperCriminalEntity) assertEquals(1, shots.size());
        }
    }

    @Test
    void outOfRangeOrWithoutAClearShotItWalksInsteadOfFiring() throws Exception {
        class_3218 world = world();
        // A target at x 30 is past the pistol's range. After five ticks it is not aiming and has
        // moved past x 0.5, and it must fire within 200 ticks once it is close enough.
        player(world, "target", 30, 0);
        AbstractGunCriminalEntity pistol = criminal(world, ThematicEntities.PISTOL_CRIMINAL);
        tick(world, 5);
        assertFalse(pistol.isAiming());
        assertTrue(pistol.method_23317() > 0.5, "walks toward a target beyond its range");
        assertTrue(ticksToVolley(world, pistol, 200) > 0, "and fires once in range");

        world = world();
        // For i from 0 to 14, x stays 5, y is 64 + i/5 (64 to 66) and z is i%5 - 2 (-2 to 2),
        // giving a stone wall 5 wide and 3 high between the pistol and the target.
        for (int i = 0; i < 15; i++) world.method_8501(new class_2338(5, 64 + i / 5, i % 5 - 2), class_2246.field_10340.method_9564());
        class_3222 target = player(world, "target", 10, 0);
        pistol = criminal(world, ThematicEntities.PISTOL_CRIMINAL);
        tick(world, 2);
        assertFalse(pistol.hasClearShot(target));
        assertFalse(pistol.isAiming());
        // Without a clear shot the pistol neither aims nor fires, and the brain memory read here
        // holds a position whose x is 10, the target's x.
        assertEquals(10, BrainUtils.getMemory(pistol, class_4140.field_18445).method_19094().method_18991().field_1352, 0.01, "no clear shot: it walks to the target");
    }

    @Test
    void aTeammateIsNeverTargeted() throws Exception {
        class_3218 world = world();
        class_3222 target = player(world, "target", 10, 0);
        AbstractGunCriminalEntity pistol = criminal(world, ThematicEntities.PISTOL_CRIMINAL);
        // Adding both the target and the pistol to the scoreboard team gang must keep the pistol
        // from firing for 60 ticks and leave it with no target.
        world.method_8428().method_1172(target.method_5820(), world.method_8428().method_1171("gang"));
        world.method_8428().method_1172(pistol.method_5820(), world.method_8428().method_1171("gang"));
        assertEquals(-1, ticksToVolley(world, pistol, 60));
        assertNull(pistol.method_5968());
    }

    @Test
    void afterItsVolleysItRetreatsThenCoolsDownWhileTheSniperHolds() throws Exception {
        class_3218 world = world();
        player(world, "target", 10, 0);
        AbstractGunCriminalEntity pistol = criminal(world, ThematicEntities.PISTOL_CRIMINAL);
        // Each of the getVolleysBeforeRetreat() volleys must fire within 99 ticks of the previous
        // one.
        for (int volley = 0; volley < pistol.getVolleysBeforeRetreat(); volley++) assertTrue(ticksToVolley(world, pistol, 99) > 0);
        // After the last volley, the brain memory's position lies below x -5, on the far side from
        // the target at x 10.
        assertTrue(BrainUtils.getMemory(pistol, class_4140.field_18445).method_19094().method_18991().field_1352 < -5, "walks away from the target");
        // No fire sound may play for the full getGunCooldownTicks(), and during that time the
        // pistol walks back past x -1; the next volley must then come within 99 ticks.
        assertEquals(-1, ticksToVolley(world, pistol, pistol.getGunCooldownTicks()), "holds fire while cooling down");
        assertTrue(pistol.method_23317() < -1);
        assertTrue(ticksToVolley(world, pistol, 99) > 0, "then fires again");

        world = world();
        player(world, "target", 10, 0);
        AbstractGunCriminalEntity sniper = criminal(world, ThematicEntities.SNIPER_CRIMINAL);
        assertTrue(ticksToVolley(world, sniper, 99) > 0);
        // After the sniper fires, the same brain memory is absent, since the sniper holds its
        // position.
        assertNull(BrainUtils.getMemory(sniper, class_4140.field_18445), "the sniper does not retreat");
    }
}
