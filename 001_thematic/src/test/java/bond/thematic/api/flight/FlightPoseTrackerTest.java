/*
 * Tests that a flying suit wearer's movement keys become a tilt target sent to the server, kept on
 * the server's player, and eased into body roll and pitch. A serverbound handler records each
 * message before applying it. Then a client and a server copy of one player both wear sky_guard.
 * The body moves a fifth of the way per tick, reaching the target after five ticks. The server
 * also clamps what a client sends.
 */
package bond.thematic.api.flight;

import bond.thematic.ScreenRun;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.flight.FlightComponent;
import bond.thematic.api.util.AbilityUtils;
import host.Launcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FlightPoseTrackerTest {
    static final class_310 CLIENT = class_310.method_1551();

    /** A client tick, then what it sent handled on the server and synced back. */
    static void tick() throws Exception {
        CLIENT.method_1574();
        ScreenRun.handled();
    }

    @Test
    void movementKeysTiltAFlyingPlayerThroughTheServer() throws Exception {
        PackLoaderTest.freshStart();
        List<FlightComponent.TargetTilt> sent = new CopyOnWriteArrayList<>();
        // Each message is recorded, then still applied through TargetTilt.handle, so the test sees
        // both what was sent and its effect.
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(FlightComponent.TargetTilt.class, (message, access) -> {
            sent.add(message);
            FlightComponent.TargetTilt.handle(message, access);
        });
        Launcher.startServer();
        class_3222 server = Launcher.join("Flyer");
        class_746 player = CLIENT.field_1724;
        ThematicArmor skyGuard = ArmorRegistry.getArmor("sky_guard");
        server.method_5673(class_1304.field_6174, new class_1799(skyGuard));
        player.method_5673(class_1304.field_6174, new class_1799(skyGuard));
        FlightComponent flight = EntityComponents.FLIGHT.get(server);

        // Airborne with flight off: no tilt.
        player.field_3913.field_3908 = true;
        tick();
        assertEquals(List.of(), sent);

        // Flight is switched on on the server thread; over the next two ticks one roll of -18 with
        // no pitch is sent.
        Launcher.server.submit(() -> AbilityUtils.setActive(server, skyGuard.getAbility("flight"), true)).get();
        tick();
        tick();
        assertEquals(List.of(new FlightComponent.TargetTilt(-18f, 0f)), sent, "left: roll -18, sent once");
        assertEquals(-18f, flight.getTargetRoll(), "kept on the server's player");
        assertEquals(0f, flight.getBodyRoll(0f));
        // Two ticks in, the roll is 2/5 of the way: -18 × 2/5 = -7.2, and a partial tick of 0.5
        // gives -18 × 2.5/5 = -9.
        server.field_6012 += 2;
        assertEquals(-7.2f, flight.getBodyRoll(0f), 1e-4);
        assertEquals(-9f, flight.getBodyRoll(0.5f), 1e-4);
        // Five ticks in total take the roll all the way to -18.
        server.field_6012 += 3;
        assertEquals(-18f, flight.getBodyRoll(0f));

        player.field_3913.field_3908 = false;
        player.field_3913.field_3910 = true;
        tick();
        assertEquals(new FlightComponent.TargetTilt(0f, -18f), sent.get(1), "forward: pitch -18");
        // Over the same five ticks the roll goes back to 0 while the pitch reaches -18.
        server.field_6012 += 5;
        assertEquals(0f, flight.getBodyRoll(0f));
        assertEquals(-18f, flight.getBodyPitch(0f));

        // On the ground both targets are 0, so one tick later the pitch is a fifth of the way
        // back: -18 + 18/5 = -14.4.
        player.method_24830(true);
        tick();
        assertEquals(new FlightComponent.TargetTilt(0f, 0f), sent.get(2), "on the ground: 0");
        assertEquals(3, sent.size());
        server.field_6012 += 1;
        assertEquals(-14.4f, flight.getBodyPitch(0f), 1e-4);

        // The server keeps a client's target within 18 degrees, and the client's copy gets it by sync.
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new FlightComponent.TargetTilt(40f, Float.NaN));
        ScreenRun.handled();
        assertEquals(18f, flight.getTargetRoll());
        assertEquals(0f, flight.getTargetPitch());
        assertEquals(18f, EntityComponents.FLIGHT.get(player).getTargetRoll());
    }
}
