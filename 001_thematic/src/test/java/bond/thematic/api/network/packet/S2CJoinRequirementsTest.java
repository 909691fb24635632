/*
 * Checks the client's reaction to S2CJoinRequirements. After a fresh start and a join, no screen
 * is open. A packet listing a higher thematic version, one more mod and two packs then opens a
 * RequirementsScreen that lists only what this client lacks. Its Disconnect button leaves the
 * world and takes the player off the server's list.
 */
package bond.thematic.api.network.packet;

import bond.thematic.api.network.packet.S2CJoinRequirements.RequiredItem;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.mod.screen.RequirementsScreen;

import host.Launcher;

import java.util.List;

import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;

import static bond.thematic.ScreenRun.*;
import static bond.thematic.api.network.ThematicNetwork.THEMATIC_NETWORK;
import static org.junit.jupiter.api.Assertions.*;

class S2CJoinRequirementsTest {
    @Test
    void joiningListsWhatTheClientLacksAndDisconnectLeaves() throws Exception {
        PackLoaderTest.freshStart();
        Launcher.startServer();
        class_3222 player = Launcher.join("Joiner");
        run(CLIENT::method_1574);
        assertNull(CLIENT.field_1755, "this server runs the client's own mods and packs");

        // What a server running another Thematic and one more pack sends on join.
        THEMATIC_NETWORK.serverHandle(player).send(new S2CJoinRequirements(
                List.of(new RequiredItem("thematic", "9.9.9", null), new RequiredItem("pointblank", "1.6.4", null)),
                List.of(new RequiredItem("default_heroes", null, null), new RequiredItem("city_heroes", null, null))));
        // The empty run lets the work queued by the packet finish before method_1574 runs.
        run(() -> { });
        run(CLIENT::method_1574);
        assertInstanceOf(RequirementsScreen.class, CLIENT.field_1755);
        List<String> lines = texts().stream().filter(t -> t.startsWith("§7- ")).toList();
        // Only thematic, with a different version, and city_heroes are listed, so pointblank 1.6.4
        // and default_heroes count as present on this client.
        assertEquals(List.of("§7- thematic (Required: 9.9.9)", "§7- city_heroes"), lines);

        click("Disconnect");
        assertNull(CLIENT.field_1755);
        assertNull(CLIENT.field_1687, "the client left the world");
        assertFalse(Launcher.server.method_3760().method_14571().contains(player));
    }
}
