package bond.thematic.api.config;

import bond.thematic.mod.Thematic;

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

    @BeforeEach
    void clean() throws IOException {
        Files.createDirectories(dir);
        Files.deleteIfExists(json);
        Files.deleteIfExists(legacy);
    }

    @Test
    void startReadsTheConfigFile() throws IOException {
        Files.writeString(json, "{\"googleSheetsEnabled\": true, \"hideNameTagsIfFar\": false}");
        new Thematic().onInitialize();
        assertTrue(Thematic.config.googleSheetsEnabled());
        assertFalse(Thematic.config.hideNameTagsIfFar());
        assertTrue(Thematic.config.autoSwapUtility(), "keys missing from the file keep their defaults");
    }

    @Test
    void legacyFileAloneIsMigrated() throws IOException {
        Files.writeString(legacy, "{ // json5 comment\n punchCooldown: 2.5 }");
        new Thematic().onInitialize();
        assertEquals(2.5f, Thematic.config.punchCooldown());
        assertTrue(Files.exists(json));
        assertEquals(2.5f, ThematicConfig.load().punchCooldown());
    }

    @Test
    void noFileOrAnEmptyFileGivesDefaults() throws IOException {
        new Thematic().onInitialize();
        assertEquals("Sheet1", Thematic.config.googleSheetsWorksheetName());
        assertFalse(Files.exists(json), "defaults are not written");

        Files.writeString(json, "");
        new Thematic().onInitialize();
        assertNotNull(Thematic.config);
        assertEquals(5, Thematic.config.googleSheetsSyncIntervalMinutes());
    }
}
