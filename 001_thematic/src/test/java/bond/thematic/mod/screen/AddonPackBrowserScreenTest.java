/*
 * Drives the pack browser end to end against the standin server: the keybind opens the screen, the
 * installed tab disables and re-enables a pack by renaming its zip, and the collections tab hides
 * a collection and writes it to disabled_collections.json. The browse tab then installs from the
 * approved list and searches CurseForge. Every step works on the same open screen and packs
 * folder, so each depends on the state the step before it left. Both tests write or delete the key
 * file before calling standin().
 */
package bond.thematic.mod.screen;

import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.PackManager;
import bond.thematic.api.registries.keybind.ThematicKeybinds;

import host.server.StandinServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

import static bond.thematic.ScreenRun.*;
import static org.junit.jupiter.api.Assertions.*;

class AddonPackBrowserScreenTest {
    static final Path PACKS = PackLoaderTest.THEMATIC.resolve("packs");
    /**
     * Sits in the parent of the game directory, not inside it.
     */
    static final Path KEYS = FabricLoader.getInstance().getGameDir().getParent().resolve("key.properties");

    @Test
    void browserKeyOpensTheInstalledCollectionsAndBrowseTabs() throws Exception {
        Files.writeString(KEYS, "curseKey=" + StandinServer.CURSE_KEY);
        standin();
        // The collection is switched on after the fresh start, so the clicks below begin from an
        // enabled vigilantes.
        PackLoaderTest.freshStart();
        PackManager.toggleCollection("vigilantes", true);
        ThematicKeybinds.packBrowserKey.getKeyBinding().press(true);
        // Resized at once, so the screen is built again while its first fetch of the approved list runs.
        run(() -> {
            CLIENT.method_1574();
            CLIENT.field_1755.method_25423(CLIENT, CLIENT.field_1755.field_22789, CLIENT.field_1755.field_22790);
        });
        // The rebuild during the fetch must still leave the browser as the current screen.
        assertInstanceOf(AddonPackBrowserScreen.class, CLIENT.field_1755);

        // Installed: a click disables a pack, a second enables it.
        click("default_heroes.zip");
        assertTrue(Files.exists(PACKS.resolve("default_heroes.zip.disabled")));
        assertTrue(texts().contains("Disabled"));
        // The second click renames the file back, dropping the .disabled suffix.
        click("default_heroes.zip");
        assertTrue(Files.exists(PACKS.resolve("default_heroes.zip")));

        click("tab.thematic.collections");
        click("vigilantes");
        assertFalse(PackManager.isCollectionEnabled("vigilantes"));
        // The id is stored quoted, as a JSON string.
        assertTrue(Files.readString(PackLoaderTest.THEMATIC.resolve("config/disabled_collections.json")).contains("\"vigilantes\""));
        assertTrue(texts().contains("Hidden"));
        click("vigilantes");
        assertTrue(PackManager.isCollectionEnabled("vigilantes"));

        // Browse: the approved list; a click installs.
        click("tab.thematic.browse");
        // The approved list comes from a fetch, so the test ticks until it shows instead of
        // asserting at once.
        tickUntil(() -> texts().contains("Night Watch"));
        click("Night Watch");
        // The installed file is named after the pack's title plus .zip.
        tickUntil(() -> Files.exists(PACKS.resolve("Night Watch.zip")));

        // Three letters typed in the search box search CurseForge.
        click("search.thematic.packs.placeholder");
        for (char c : "met".toCharArray()) run(() -> CLIENT.field_1755.method_25400(c, 0));
        tickUntil(() -> texts().contains("Metro City Heroes"));
        // Search results replace the approved list; they are not added to it.
        assertFalse(texts().contains("Night Watch"));

        // Cleared, the box shows the approved list again, each pack once.
        for (int i = 0; i < 3; i++) run(() -> CLIENT.field_1755.method_25404(259, 0, 0));
        tickUntil(() -> texts().contains("Night Watch"));
        // One "Official" text only: a list added twice, once from the fetch begun before the
        // resize and once after clearing, would count two.
        assertEquals(1, Collections.frequency(texts(), "Official"));
    }

    @Test
    void withoutACurseKeyASearchFindsNothing() throws Exception {
        Files.deleteIfExists(KEYS);
        standin();
        assertTrue(PackManager.searchCurseForge("met").isEmpty());
    }
}
