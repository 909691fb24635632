package bond.thematic.mod.screen;

import bond.thematic.api.registries.armors.PackLoaderTest;
import bond.thematic.api.registries.armors.PackManager;
import bond.thematic.api.registries.keybind.ThematicKeybinds;

import host.server.StandinServer;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

import static bond.thematic.ScreenRun.*;
import static org.junit.jupiter.api.Assertions.*;

class AddonPackBrowserScreenTest {
    static final Path PACKS = PackLoaderTest.THEMATIC.resolve("packs");
    static final Path KEYS = FabricLoader.getInstance().getGameDir().getParent().resolve("key.properties");

    @Test
    void browserKeyOpensTheInstalledCollectionsAndBrowseTabs() throws Exception {
        Files.writeString(KEYS, "curseKey=" + StandinServer.CURSE_KEY);
        standin();
        PackLoaderTest.freshStart();
        PackManager.toggleCollection("vigilantes", true);
        ThematicKeybinds.packBrowserKey.getKeyBinding().press(true);
        run(CLIENT::method_1574);
        assertInstanceOf(AddonPackBrowserScreen.class, CLIENT.field_1755);

        // Installed: a click disables a pack, a second enables it.
        click("default_heroes.zip");
        assertTrue(Files.exists(PACKS.resolve("default_heroes.zip.disabled")));
        assertTrue(texts().contains("Disabled"));
        click("default_heroes.zip");
        assertTrue(Files.exists(PACKS.resolve("default_heroes.zip")));

        click("tab.thematic.collections");
        click("vigilantes");
        assertFalse(PackManager.isCollectionEnabled("vigilantes"));
        assertTrue(Files.readString(PackLoaderTest.THEMATIC.resolve("config/disabled_collections.json")).contains("\"vigilantes\""));
        assertTrue(texts().contains("Hidden"));
        click("vigilantes");
        assertTrue(PackManager.isCollectionEnabled("vigilantes"));

        // Browse: the approved list; a click installs.
        click("tab.thematic.browse");
        tickUntil(() -> texts().contains("Night Watch"));
        click("Night Watch");
        tickUntil(() -> Files.exists(PACKS.resolve("Night Watch.zip")));

        // Three letters typed in the search box search CurseForge.
        click("search.thematic.packs.placeholder");
        for (char c : "met".toCharArray()) run(() -> CLIENT.field_1755.method_25400(c, 0));
        tickUntil(() -> texts().contains("Metro City Heroes"));
        assertFalse(texts().contains("Night Watch"));
    }

    @Test
    void withoutACurseKeyASearchFindsNothing() throws Exception {
        Files.deleteIfExists(KEYS);
        standin();
        assertTrue(PackManager.searchCurseForge("met").isEmpty());
    }
}
