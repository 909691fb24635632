package bond.thematic.api.registries.armors;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;

import static bond.thematic.ScreenRun.*;
import static org.junit.jupiter.api.Assertions.*;

class OfficialPackTest {
    @Test
    void firstStartDownloadsTheOfficialPackButNotOnceDisabled() throws Exception {
        Path packs = PackLoaderTest.THEMATIC.resolve("packs");
        Path official = packs.resolve("thematic_official.zip");
        Path disabled = packs.resolve("thematic_official.zip.disabled");
        delete(official);
        delete(disabled);
        standin();
        Launcher.boot();
        try (ZipFile zip = new ZipFile(official.toFile())) {
            assertNotNull(zip.getEntry("pack.mcmeta"), "the approved list's Official entry, packhost.example/packs/official.zip");
        }

        PackManager.togglePack("thematic_official.zip", false);
        assertTrue(Files.exists(disabled));
        PackManager.init();
        assertFalse(Files.exists(official), "a disabled official pack is not downloaded again");
        assertTrue(PackManager.getLocalPacks().contains(new PackManager.LocalPackInfo("thematic_official.zip", false,
                disabled.toAbsolutePath().toString())), "listed, disabled, without .disabled");
    }
}
