/*
 * Tests the ability wheel screen through a client joined to a fresh server. openWheel puts a suit
 * on the server-side and client-side player, holds the wheel key for one client tick, and returns
 * the slot boxes drawn on the screen; click presses inside a box, and release lets the key go and
 * requires the screen to close. The first test covers toggle, hold and option slots, their red and
 * green colours and the toggle events fired. The second loads a pack suit and checks that a
 * disabled ability has no slot and stays off even when requested directly, while a passive's slot
 * switches it off.
 */
package bond.thematic.mod.screen;

import bond.thematic.ScreenRun;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ThematicAbilityCallback;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SAbility;
import bond.thematic.api.registries.armors.PackLoader;
import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.InvisibilityAbility;
import host.Launcher;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AbilityWheelScreenTest {
    /**
     * CLIENT and KEY are shared across both tests, so each test must end with release() to leave
     * the key up and no screen open.
     */
    static final class_310 CLIENT = class_310.method_1551();
    static final class_304 KEY = ThematicKeybinds.cosmeticKey.getKeyBinding();

    /** The client joins a new server as name; answers the server's player. */
    static class_3222 join(String name) throws Exception {
        // Any world the client still has from an earlier test is closed before a new server starts
        // and the named player joins it.
        if (CLIENT.field_1687 != null) CLIENT.field_1687.method_8525();
        Launcher.startServer();
        return Launcher.join(name);
    }

    /** Puts the suit on the player (server and client), holds the wheel key for a tick, and answers the drawn slot boxes. */
    static List<class_332.Drawn> openWheel(class_3222 server, String suit) {
        server.method_5673(class_1304.field_6174, new class_1799(ArmorRegistry.getArmor(suit)));
        // The same suit goes on both the server player and the client player, since the wheel is
        // built on the client while the clicks take effect on the server.
        CLIENT.field_1724.method_5673(class_1304.field_6174, new class_1799(ArmorRegistry.getArmor(suit)));
        KEY.press(true);
        CLIENT.method_1574();
        return boxes();
    }

    /** The slot boxes as drawn, the mouse away from them. */
    static List<class_332.Drawn> boxes() {
        class_332 context = new class_332();
        CLIENT.field_1755.method_25394(context, 0, 0, 0);
        // Only draws of kind border count as slot boxes; the mouse at (0, 0) is away from every
        // box.
        return context.drawn.stream().filter(d -> d.kind().equals("border")).toList();
    }

    static void click(class_332.Drawn box) throws Exception {
        // The click lands 20 pixels right of and below a box's top-left corner, and the screen
        // must report it handled before ScreenRun.handled() runs.
        assertTrue(CLIENT.field_1755.method_25402(box.x() + 20, box.y() + 20, 0));
        ScreenRun.handled();
    }

    static void release() {
        KEY.press(false);
        CLIENT.method_1574();
        // Letting the key go and running one client tick must leave no screen open.
        assertNull(CLIENT.field_1755);
    }

    @Test
    void wheelKeyOpensSlotsThatSwitchAbilitiesAndOptions() throws Exception {
        PackLoaderTest.freshStart();
        assertTrue(KeyBindingHelper.REGISTERED.contains(KEY));
        class_3222 server = join("Wheeler");
        List<String> events = new ArrayList<>();
        // Each listener tags the entity as server or client, so the event list shows on which side
        // each toggle fired.
        ThematicAbilityCallback.ABILITY_TOGGLE_ON_EVENT.register((entity, ability) -> events.add((entity == server ? "server " : "client ") + "on " + ability.getId()));
        ThematicAbilityCallback.ABILITY_TOGGLE_OFF_EVENT.register((entity, ability) -> events.add((entity == server ? "server " : "client ") + "off " + ability.getId()));

        // Sky guard: flight (toggle), glow (cosmetic key), super strength (hold); red while off, green once the server's state syncs.
        List<class_332.Drawn> slots = openWheel(server, "sky_guard");
        assertInstanceOf(AbilityWheelScreen.class, CLIENT.field_1755);
        assertEquals(3, slots.size());
        // Colours are ARGB: 0xFFFF0000 is opaque red while an ability is off, and 0xFF00FF00 is
        // opaque green once the server's active state reaches the client.
        assertEquals(0xFFFF0000, slots.get(0).color());
        click(slots.get(0));
        assertTrue(AbilityUtils.isActive(server, "flight"));
        assertEquals(0xFF00FF00, boxes().get(0).color());
        click(slots.get(2));
        assertTrue(AbilityUtils.isActive(server, "super_strength"));
        click(slots.get(0));
        assertFalse(AbilityUtils.isActive(server, "flight"));
        assertEquals(0xFFFF0000, boxes().get(0).color());
        // Only server-side events appear, in click order: flight on, super strength on, flight
        // off.
        assertEquals(List.of("server on flight", "server on super_strength", "server off flight"), events);
        release();

        // Night owl: the invisibility option toggle (Hide Suit), and smoke bomb (press).
        slots = openWheel(server, "night_owl");
        assertEquals(2, slots.size());
        ThematicAbility invisibility = ArmorRegistry.getArmor("night_owl").getAbility("invisibility");
        click(slots.get(0));
        // The first night owl slot switches the HIDE_SUIT option on both the server and client
        // player without making invisibility itself active; clicking the slot again switches the
        // option off on both.
        assertTrue(invisibility.isToggleEnabled(server, InvisibilityAbility.HIDE_SUIT));
        assertTrue(invisibility.isToggleEnabled(CLIENT.field_1724, InvisibilityAbility.HIDE_SUIT));
        assertFalse(AbilityUtils.isActive(server, "invisibility"));
        click(slots.get(1));
        assertTrue(AbilityUtils.isActive(server, "smoke_bomb"));
        click(slots.get(0));
        assertFalse(invisibility.isToggleEnabled(server, InvisibilityAbility.HIDE_SUIT));
        assertFalse(invisibility.isToggleEnabled(CLIENT.field_1724, InvisibilityAbility.HIDE_SUIT));
        release();
    }

    @Test
    void blockedAbilityHasNoSlotAndCannotBeUsed() throws Exception {
        PackLoaderTest.freshStart();
        // The suit JSON lists three abilities on the wheel key: jammer with disabled set to true,
        // a beacon toggle, and a passive anonymous ability.
        PackLoaderTest.writeSuit("test_pack", "jammed", "{\"collection\": \"tests\", \"abilities\": ["
                + "{\"id\": \"jammer\", \"type\": \"TOGGLE\", \"keybind\": \"key.thematic.wheel\", \"options\": {\"disabled\": \"true\"}},"
                + "{\"id\": \"beacon\", \"type\": \"TOGGLE\", \"keybind\": \"key.thematic.wheel\"},"
                + "{\"id\": \"anonymous\", \"type\": \"PASSIVE\", \"keybind\": \"key.thematic.wheel\"}]}");
        PackLoader.load();
        class_3222 server = join("Jammed");

        List<class_332.Drawn> slots = openWheel(server, "jammed");
        // Only two slots are drawn, so the disabled jammer has none; slot 0 is the beacon and slot
        // 1 the passive.
        assertEquals(2, slots.size());
        click(slots.get(0));
        assertTrue(AbilityUtils.isActive(server, "beacon"));
        click(slots.get(1));
        ScreenRun.handled();
        assertTrue(EntityComponents.ABILITY_STATE.get(server).isSwitchedOff("anonymous"), "a passive's slot switches it off");
        // A request sent straight from the client to turn jammer on, bypassing the wheel, must
        // still leave it inactive on the server.
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SAbility(true, List.of("jammer"), true));
        ScreenRun.handled();
        assertFalse(AbilityUtils.isActive(server, "jammer"));
        release();
        // freshStart runs again at the end, as it did at the start of this test.
        PackLoaderTest.freshStart();
    }
}
