/*
 * Runs a pack update against a copied data tree in which one index hash has been overwritten. The
 * update must return -1 and report the mismatch through the status callback, both as its own line
 * and as the final failure message. The game directory must then lack the file that failed its
 * check but hold a file whose hash matched.
 */
package bond.thematic.api.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

import static bond.thematic.ScreenRun.*;
import static org.junit.jupiter.api.Assertions.*;

class PackwizVerifyTest {
    static final String PACK = "https://modpack.example/pack/master/pack.toml";

    @Test
    void aWrongHashFailsTheUpdateAndSaysWhy() throws Exception {
        // The stand-in's data with one index hash changed.
        Path source = REPO.resolve("stubs/standin-data"), data = Path.of("standin-wrong-hash").toAbsolutePath();
        // Clears any copy left by an earlier run, so Files.copy does not meet existing files.
        delete(data);
        try (Stream<Path> walk = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so directories exist before
            // the files inside them are copied.
            for (Path p : walk.toList()) Files.copy(p, data.resolve(source.relativize(p).toString()));
        }
        Path index = data.resolve("modpack.example/pack/master/index.toml");
        // Overwrites one hash in the index with zeroes, so exactly one entry fails its check.
        Files.writeString(index, Files.readString(index).replace("31fafd3a", "00000000"));
        standin(data);

        List<String> status = new ArrayList<>();
        // get() blocks until the update finishes; -1 is its failure result.
        assertEquals(-1, PackwizVerify.startUpdate(PACK, status::add).get());
        assertTrue(status.contains("Hash mismatch for pointblank/sample_guns.zip"), status.toString());
        // The last status line repeats the mismatch behind the prefix "Update failed: ".
        assertEquals("Update failed: Hash mismatch for pointblank/sample_guns.zip", status.get(status.size() - 1));
        Path game = FabricLoader.getInstance().getGameDir();
        assertFalse(Files.exists(game.resolve("pointblank/sample_guns.zip")), "the bad file is not kept");
        assertTrue(Files.isRegularFile(game.resolve("mods/alpha-lib-1.0.0.jar")), "the good files are");
    }
}
