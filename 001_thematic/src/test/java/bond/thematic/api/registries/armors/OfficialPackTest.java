/*
 * Checks the official pack download at start. With both the zip and its .disabled form removed and
 * standin() called, Launcher.boot leaves a zip that holds pack.mcmeta. After
 * PackManager.togglePack disables the pack, PackManager.init neither downloads it again nor lists
 * it under its .disabled name. A download cut off partway through its body leaves no zip.
 */
package bond.thematic.api.registries.armors;

import host.Launcher;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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

        // A connection that drops partway through the download leaves no pack behind.
        try (ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = dropping.accept()) {
                    socket.getInputStream().read(new byte[8192]);
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nPK".getBytes());
                } catch (IOException ignored) {
                }
            }).start();
            PackManager.downloadPack("http://127.0.0.1:" + dropping.getLocalPort() + "/official.zip", "thematic_official");
        }
        // The check comes after the socket is closed, once downloadPack has returned, so the
        // truncated download has had its chance to leave a file.
        assertFalse(Files.exists(official));
    }
}
