/*
 * Tests the phantom suit's wall_run ability across a server and one client. runner() suits a
 * player on both sides, puts it in the air at a given x moving along +z, and has the server switch
 * wall_run on. wall() places the same block in both worlds. Client ticks update the static roll
 * state in WallRunAbility. serverTick() runs one server tick, then flushes the client's queue so
 * the synced SpeedComponent of both the local and the other player can be read. Landing, or
 * removing the wall, must end the run on both sides.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.SpeedComponent;
import bond.thematic.api.util.AbilityUtils;
import host.Launcher;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WallRunAbilityTest {
    /**
     * Shared client instance; field_1724 is its local player and field_1687 its world.
     */
    static final class_310 CLIENT = class_310.method_1551();

    /** Suits the player, airborne at x facing south and moving forward, with wall_run switched on by the server. */
    static void runner(class_3222 server, class_1657 client, double x) throws Exception {
        ThematicArmor phantom = ArmorRegistry.getArmor("phantom");
        for (class_1657 player : new class_1657[] {server, client}) {
            player.method_5673(class_1304.field_6174, new class_1799(phantom));
            // z 0.5 lines the players up with the walls at block z 0.
            player.method_5814(x, 70, 0.5);
            player.method_18799(new class_243(0, 0, 0.3));
        }
        // Runs on the server thread and waits, so the ability is active before the caller
        // continues.
        Launcher.server.submit(() -> AbilityUtils.setActive(server, phantom.getAbility("wall_run"), true)).get();
    }

    /** A server tick, and what it synced reaching the client. */
    static void serverTick() throws Exception {
        Launcher.server.submit(() -> Launcher.server.method_3748(() -> true)).get();
        // An empty task queued after whatever the server tick sent; waiting on it lets those
        // updates reach the client first.
        CLIENT.submit(() -> { }).get();
    }

    static void wall(class_2338 pos) {
        Launcher.server.method_30002().method_8501(pos, class_2246.field_10340.method_9564());
        CLIENT.field_1687.method_8501(pos, class_2246.field_10340.method_9564());
    }

    @Test
    void aWallAtTheSideOfAnAirborneRunnerTiltsItTowardTheWall() throws Exception {
        PackLoaderTest.freshStart();
        Launcher.startServer();
        class_3222 runner = Launcher.join("Runner");
        class_3222 wingman = Launcher.join("Wingman");
        runner(runner, CLIENT.field_1724, 0.5);
        // The client's own entity for the wingman gets the same setup as the server player.
        runner(wingman, CLIENT.field_1687.method_8469(wingman.method_5628()) instanceof class_1657 copy ? copy : null, 10.5);

        // Facing south, the left is east (x + 1) and the right is west (x - 1).
        wall(new class_2338(1, 70, 0));
        // The wingman at x 10.5 has its wall at x 9, on its right.
        wall(new class_2338(9, 70, 0));
        CLIENT.method_1574();
        assertTrue(WallRunAbility.isWallRunning);
        // Each tick the roll closes 30% of the gap to 90: 0.3·90 = 27, then 27 + 0.3·63 = 45.9.
        assertEquals(27f, WallRunAbility.visualRoll, 1e-4, "easing toward +90 for a wall on the left");
        CLIENT.method_1574();
        assertEquals(27f, WallRunAbility.prevVisualRoll, 1e-4);
        assertEquals(45.9f, WallRunAbility.visualRoll, 1e-4);

        serverTick();
        assertTrue(EntityComponents.SPEED.get(runner).isWallRunning());
        // -1 for the runner's wall on the left; the wingman's wall on the right gives +1.
        assertEquals(-1f, EntityComponents.SPEED.get(runner).getWallRunDirection());
        SpeedComponent seen = EntityComponents.SPEED.get(CLIENT.field_1687.method_8469(wingman.method_5628()));
        assertTrue(seen.isWallRunning(), "the client's copy of the other player");
        assertEquals(1f, seen.getWallRunDirection());

        // Landed: the run ends and the roll eases back to 0; with no wall, likewise.
        runner.method_24830(true);
        CLIENT.field_1724.method_24830(true);
        // Twenty client ticks after landing bring the roll back to exactly 0.
        for (int i = 0; i < 20; i++) CLIENT.method_1574();
        assertFalse(WallRunAbility.isWallRunning);
        assertEquals(0f, WallRunAbility.visualRoll);
        // Clears only the server's copy of the wingman's wall. The server tick then ends that run,
        // and the client's copy sees it end.
        Launcher.server.method_30002().method_8501(new class_2338(9, 70, 0), class_2246.field_10124.method_9564());
        serverTick();
        assertFalse(EntityComponents.SPEED.get(runner).isWallRunning());
        assertFalse(seen.isWallRunning());
    }
}
