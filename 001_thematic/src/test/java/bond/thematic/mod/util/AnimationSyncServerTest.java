package bond.thematic.mod.util;

import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.minecraftApi.PlayerAnimationRegistry;
import host.Launcher;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5498;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.GeckoLibCache;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static bond.thematic.api.network.AnimationPacketHandlerTest.*;
import static org.junit.jupiter.api.Assertions.*;

class AnimationSyncServerTest {
    /** One raw HTTP request to 127.0.0.1:8000, with any more header lines; the status code and body of the answer. */
    private static String request(String method, String path, String body, String... headers) throws Exception {
        // Only a refused connection is retried: attempts 0 to 51, with 51 sleeps of 50 ms (about
        // 2.5 s) between them, before the exception is rethrown. Timeouts and other errors
        // propagate at once.
        for (int attempt = 0; ; attempt++) {
            try (Socket socket = new Socket("127.0.0.1", 8000)) {
                socket.setSoTimeout(5000);
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                // Each extra header must end in its own \r\n, since they are joined with nothing.
                // Content-Length counts UTF-8 bytes, not chars.
                out.write((method + " " + path + " HTTP/1.1\r\nHost: localhost\r\n" + String.join("", headers) + "Content-Length: " + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
                // Reads until the server closes the connection, bounded by the 5 s timeout.
                String answer = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                // "HTTP/1.1 404 Not Found\r\n...\r\n\r\n{...}" gives "404 {...}": chars 9 to 11
                // are the status, and the body starts after the first blank line.
                return answer.substring(9, 12) + " " + answer.substring(answer.indexOf("\r\n\r\n") + 4);
            } catch (java.net.ConnectException e) {
                if (attempt > 50) throw e;
                Thread.sleep(50);
            }
        }
    }

    @Test
    void syncServerAnswersPlaysAndReloads() throws Exception {
        joinSuited();
        class_310 client = class_310.method_1551();
        client.field_1690.method_31043(class_5498.field_26665);
        AnimationSyncServer.start();
        try {
            assertEquals("200 {\"ok\":true,\"running\":true}", request("GET", "/api/status", ""));
            assertEquals("200 {\"ok\":true}", request("POST", "/api/animation", "{\"name\":\"kick\",\"time\":0,\"playing\":true}"));
            drain();
            assertEquals(1, layers(PlayerAnimationAccess.getPlayerAnimLayer(client.field_1724)).size());

            String base;
            try (InputStream in = getClass().getResourceAsStream("/assets/thematic/animations/armor/base.animation.json")) {
                base = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Inserts "spin" as the first entry of the animations object; "café" makes the body
            // non-ASCII, so its byte length differs from its char length.
            String content = base.replace("\"animations\": {", "\"animations\": {\"spin\": {\"description\": \"café\", \"animation_length\": 1,"
                    + " \"bones\": {\"armorBody\": {\"rotation\": {\"0.0\": [0, 0, 0], \"1.0\": [0, 360, 0]}}}},");
            // Gson escapes the whole file as one JSON string value.
            String reload = "{\"file\":\"base.animation.json\",\"content\":" + new com.google.gson.Gson().toJson(content) + "}";
            // The same body is rejected for this origin and accepted for localhost:3000 below.
            assertEquals("403 {\"error\":\"forbidden origin\"}", request("POST", "/api/reload", reload, "Origin: https://pages.example\r\n"));
            assertEquals("200 {\"ok\":true}", request("POST", "/api/reload", reload, "Origin: http://localhost:3000\r\n"), "a non-ASCII body is read whole");
            drain();
            assertNotNull(GeckoLibCache.getBakedAnimations().get(new class_2960("thematic", "animations/armor/base.animation.json")).getAnimation("spin"));
            // The armorBody rotation is expected to come through as a body.yaw track.
            assertTrue(PlayerAnimationRegistry.getAnimation(new class_2960("thematic", "spin")).hasTrack("body.yaw"));
            // The reload is held in memory; no file appears under src/main/resources relative to
            // the working directory.
            assertTrue(Files.notExists(Path.of("src/main/resources/assets/thematic/animations/armor/base.animation.json")));

            assertEquals("400 {\"error\":\"name required\"}", request("POST", "/api/animation", "{\"time\":1}"));
            assertEquals("404 {\"error\":\"file not found: none.animation.json\"}", request("POST", "/api/reload", "{\"file\":\"none.animation.json\"}"));
            // A GET on the play path is unknown: routes match on method as well as path.
            assertEquals("404 {\"error\":\"not found\"}", request("GET", "/api/animation", ""));
        } finally {
            Launcher.stopClient();
        }
    }
}
