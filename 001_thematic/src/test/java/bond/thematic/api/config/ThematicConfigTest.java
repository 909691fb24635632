/*
 * Tests how the mod's config is loaded from the loader's config folder. It covers reading
 * thematic-config.json at start, moving an older json5 file over to json, and the defaults when
 * there is no file or an empty one.
 */
package bond.thematic.api.config;

import bond.thematic.mod.Thematic;

import host.Launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ThematicConfigTest {
    private final Path dir = FabricLoader.getInstance().getConfigDir();
    private final Path json = dir.resolve("thematic-config.json");
    private final Path legacy = dir.resolve("thematic-config.json5");

    /**
     * Both files are removed before each test, so a file written by one test cannot change what
     * load reads in the next.
     */
    @BeforeEach
    void clean() throws IOException {
        Files.createDirectories(dir);
        Files.deleteIfExists(json);
        Files.deleteIfExists(legacy);
    }

    @Test
    void startReadsTheConfigFile() throws Exception {
        Files.writeString(json, "{\"googleSheetsEnabled\": true, \"hideNameTagsIfFar\": false}");
        Launcher.boot();
        assertTrue(Thematic.config.googleSheetsEnabled());
        assertFalse(Thematic.config.hideNameTagsIfFar());
        assertTrue(Thematic.config.autoSwapUtility(), "keys missing from the file keep their defaults");
    }

    @Test
    void legacyFileAloneIsMigrated() throws IOException {
        Files.writeString(legacy, "{ // json5 comment\n punchCooldown: 2.5 }");
        // The json5 comment and unquoted key must parse; this load also writes
        // thematic-config.json, which the second load reads on its own once the legacy file is
        // deleted.
        assertEquals(2.5f, ThematicConfig.load().punchCooldown());
        assertTrue(Files.exists(json));
        Files.delete(legacy);
        assertEquals(2.5f, ThematicConfig.load().punchCooldown());
    }

    @Test
    void noFileOrAnEmptyFileGivesDefaults() throws IOException {
        assertEquals("Sheet1", ThematicConfig.load().googleSheetsWorksheetName());
        assertFalse(Files.exists(json), "defaults are not written");

        // An empty file is read like no file at all: the default interval of 5 comes back.
        Files.writeString(json, "");
        assertEquals(5, ThematicConfig.load().googleSheetsSyncIntervalMinutes());
    }
}
