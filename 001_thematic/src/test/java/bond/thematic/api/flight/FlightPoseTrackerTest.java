package bond.thematic.api.flight;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.flight.FlightComponent;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FlightPoseTrackerTest {
    @Test
    void movementKeysTiltAFlyingPlayerThroughTheServer() throws Exception {
        PackLoaderTest.freshStart();
        List<FlightComponent.TargetTilt> sent = new ArrayList<>();
        ThematicNetwork.THEMATIC_NETWORK.registerServerbound(FlightComponent.TargetTilt.class, (message, access) -> {
            sent.add(message);
            FlightComponent.TargetTilt.handle(message, access);
        });
        class_310 client = class_310.method_1551();
        client.field_1687 = new class_638();
        class_746 player = new class_746(client.field_1687, "Flyer");
        client.field_1687.method_8649(player);
        client.field_1724 = player;
        ThematicArmor skyGuard = ArmorRegistry.getArmor("sky_guard");
        player.method_5673(class_1304.field_6174, new class_1799(skyGuard));
        FlightComponent flight = EntityComponents.FLIGHT.get(player);

        // Airborne with flight off: no tilt.
        player.field_3913.field_3908 = true;
        client.method_1574();
        assertEquals(List.of(), sent);

        AbilityUtils.setActive(player, skyGuard.getAbility("flight"), true);
        client.method_1574();
        client.method_1574();
        assertEquals(List.of(new FlightComponent.TargetTilt(-18f, 0f)), sent, "left: roll -18, sent once");
        assertEquals(0f, flight.getBodyRoll(0f));
        player.field_6012 += 2;
        assertEquals(-7.2f, flight.getBodyRoll(0f), 1e-4);
        assertEquals(-9f, flight.getBodyRoll(0.5f), 1e-4);
        player.field_6012 += 3;
        assertEquals(-18f, flight.getBodyRoll(0f));

        player.field_3913.field_3908 = false;
        player.field_3913.field_3910 = true;
        client.method_1574();
        assertEquals(new FlightComponent.TargetTilt(0f, -18f), sent.get(1), "forward: pitch -18");
        player.field_6012 += 5;
        assertEquals(0f, flight.getBodyRoll(0f));
        assertEquals(-18f, flight.getBodyPitch(0f));

        player.method_24830(true);
        client.method_1574();
        assertEquals(new FlightComponent.TargetTilt(0f, 0f), sent.get(2), "on the ground: 0");
        assertEquals(3, sent.size());
        player.field_6012 += 1;
        assertEquals(-14.4f, flight.getBodyPitch(0f), 1e-4);

        // The server keeps a client's target within 18 degrees.
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new FlightComponent.TargetTilt(40f, Float.NaN));
        assertEquals(18f, flight.getTargetRoll());
        assertEquals(0f, flight.getTargetPitch());
    }
}
