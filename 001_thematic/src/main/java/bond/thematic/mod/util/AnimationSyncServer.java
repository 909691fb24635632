/*
 * Runs a small HTTP server on port 8000 of the loopback address, on one daemon thread, so a local
 * page can drive armor animations in a running game. The handle method reads the request with
 * readLine, checks the Origin header and routes the request. /api/status reports liveness. POST
 * /api/animation triggers an animation on the integrated-server player and seeks the client's
 * GeckoLib controller and keyframe layer. POST /api/reload replaces animation data in the GeckoLib
 * and player-animation caches. Game-state work is queued with execute and runs after the reply is
 * sent. The fields lastAnimName, lastPlaying and requestCount carry state from one request to the
 * next.
 */
package bond.thematic.mod.util;

import bond.thematic.api.core.data.KeyframeAnimation;
import bond.thematic.api.core.data.gson.AnimationSerializing;
import bond.thematic.api.layered.AnimationStack;
import bond.thematic.api.layered.KeyframeAnimationPlayer;
import bond.thematic.api.layered.ModifierLayer;
import bond.thematic.api.layered.modifier.AbstractModifier;
import bond.thematic.api.layered.modifier.SpeedModifier;
import bond.thematic.api.minecraftApi.PlayerAnimationAccess;
import bond.thematic.api.minecraftApi.PlayerAnimationRegistry;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import net.minecraft.class_1132;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_742;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.loading.object.BakedAnimations;
import software.bernie.geckolib.util.JsonUtil;

public class AnimationSyncServer {

    private static final Gson GSON = new Gson();
    /**
     * Used to turn seconds into ticks. For example, a time of 1.5 becomes 30 ticks.
     */
    private static final double TPS = 20.0;
    private static final int PORT = 8000;

    /**
     * Both fields stay null if the reflective lookup fails. seekOnClient checks both fields before
     * seeking.
     */
    private static Field tickOffsetField;
    private static Field shouldResetTickField;
    static {
        // A missing field is swallowed here. Speed is still set in seekOnClient, but tick seeking
        // is skipped.
        try {
            tickOffsetField = AnimationController.class.getDeclaredField("tickOffset");
            tickOffsetField.setAccessible(true);
            shouldResetTickField = AnimationController.class.getDeclaredField("shouldResetTick");
            shouldResetTickField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * The field is volatile because the socket thread reads it while start and stop write it from
     * other threads.
     */
    private static volatile boolean running = false;
    /**
     * The socket is published so that stop can close it from another thread.
     */
    private static volatile ServerSocket serverSocket;
    private static int requestCount = 0;
    /**
     * The empty start value makes the first syncPose request trigger its animation, whatever name
     * it carries.
     */
    private static String lastAnimName = "";
    /**
     * Because this starts as false, the first non-syncPose request with playing true restarts the
     * server animation.
     */
    private static boolean lastPlaying = false;

    public static void start() {
        if (running) return;
        running = true;

        Thread t = new Thread(() -> {
            // Binding to the loopback address keeps other machines from connecting. If port 8000
            // is taken, this constructor throws, and the outer catch logs the error and clears
            // running.
            try (ServerSocket ss = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress())) {
                serverSocket = ss;
                System.out.println("[ThematicSync] Server started on port " + PORT);
                while (running) {
                    // Connections are served one at a time. Each socket is closed after a single
                    // reply, which matches the Connection: close header sent by send.
                    try (Socket sock = ss.accept()) {
                        // The 2-second read timeout stops a silent client from holding the only
                        // thread. The timeout exception is caught below.
                        sock.setSoTimeout(2000);
                        handle(sock);
                    } catch (Exception e) {
                        // After stop closes the socket, accept throws. Because running is then
                        // false, no stack trace is printed.
                        if (running) e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                System.err.println("[ThematicSync] Server error: " + e.getMessage());
                // Clearing the flag lets a later start call try to bind again.
                running = false;
            }
        }, "ThematicSync-Thread");
        // As a daemon thread, it does not keep the JVM alive at exit.
        t.setDaemon(true);
        t.start();
    }

    public static void stop() {
        running = false;
        // Closing the socket ends a wait in accept, so the port is released at once
        ServerSocket ss = serverSocket;
        if (ss != null) try { ss.close(); } catch (IOException e) {}
    }

    private static void handle(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();

        String line = readLine(in);
        if (line == null) return;

        // A request line such as "POST /api/animation HTTP/1.1" splits into method, path and
        // version. A query string stays in the path, so "/api/status?x=1" gets a 404.
        String[] parts = line.split(" ");
        if (parts.length < 2) return;

        String method = parts[0];
        String path = parts[1];

        // Parse headers
        int contentLength = 0;
        String origin = null;
        // The header loop ends at the blank line before the body, or at the end of the stream.
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                // 15 is the length of "content-length:". An unparsable value leaves contentLength
                // at 0, which reads as an empty body.
                try { contentLength = Integer.parseInt(line.substring(15).trim()); } catch (NumberFormatException e) {}
            } else if (line.toLowerCase().startsWith("origin:")) {
                // 7 is the length of "origin:".
                origin = line.substring(7).trim();
            }
        }
        // A browser names the page that sends a request; only pages served from this machine are answered
        if (origin != null && !origin.matches("https?://(localhost|127\\.0\\.0\\.1|\\[::1\\])(:\\d+)?")) {
            send(out, 403, "{\"error\":\"forbidden origin\"}");
            return;
        }

        // Read body: Content-Length counts bytes, so that many bytes are read, then decoded as UTF-8
        String body = new String(in.readNBytes(Math.max(contentLength, 0)), StandardCharsets.UTF_8);

        // Route
        if ("/api/status".equals(path)) {
            // The status route answers any method. The other two routes require POST, and a GET to
            // them falls through to 404.
            send(out, 200, "{\"ok\":true,\"running\":true}");
        } else if ("/api/animation".equals(path) && "POST".equalsIgnoreCase(method)) {
            handleAnimation(out, body);
        } else if ("/api/reload".equals(path) && "POST".equalsIgnoreCase(method)) {
            handleReload(out, body);
        } else {
            send(out, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void handleAnimation(OutputStream out, String body) {
        try {
            // Gson returns null for an empty body, which is answered with 400. Malformed JSON
            // throws instead and ends in the 500 branch.
            JsonObject json = GSON.fromJson(body, JsonObject.class);
            if (json == null) {
                send(out, 400, "{\"error\":\"invalid json\"}");
                return;
            }

            // Missing keys default to time 0, playing false, speed 1 and syncPose false. Only name
            // is required.
            String animName = json.has("name") ? json.get("name").getAsString() : null;
            double time = json.has("time") ? json.get("time").getAsDouble() : 0.0;
            boolean playing = json.has("playing") && json.get("playing").getAsBoolean();
            double speed = json.has("speed") ? json.get("speed").getAsDouble() : 1.0;
            boolean syncPose = json.has("syncPose") && json.get("syncPose").getAsBoolean();

            if (animName == null || animName.isEmpty()) {
                send(out, 400, "{\"error\":\"name required\"}");
                return;
            }

            class_310 client = class_310.method_1551();
            class_1132 integratedServer = client.method_1576();
            if (integratedServer == null) {
                send(out, 503, "{\"error\":\"no integrated server\"}");
                return;
            }

            class_1657 player = client.field_1724;
            if (player == null) {
                send(out, 503, "{\"error\":\"no player\"}");
                return;
            }

            // Look up the local player's counterpart on the integrated server
            class_3222 serverPlayer = integratedServer.method_3760().method_14602(player.method_5667());

            if (serverPlayer == null) {
                send(out, 503, "{\"error\":\"player not on server\"}");
                return;
            }

            // syncPose drives both the server trigger and the client pose. Without it, the server
            // is only restarted and the client controller is seeked.
            if (syncPose) {
                // Trigger the animation on the server player when the name changes
                if (!animName.equals(lastAnimName)) {
                    System.out.println("[ThematicSync] Trigger: " + animName + " (was: " + lastAnimName + ")");
                    AnimationManager.triggerAnimation(serverPlayer, animName, builder -> {
                        builder.time((float) time);
                        builder.speed(playing ? (float) speed : 0f);
                    });
                    lastAnimName = animName;
                }

                // Also seek KeyframeAnimation on client
                client.execute(() -> {
                    if (client.field_1690.method_31044().method_31034()) {
                        seekOnClient(player, animName, time, playing, speed);
                    }
                    seekKeyframeAnimation(player, animName, time, playing, speed, true);
                });
            } else {
                // Restart the server animation when playback starts
                if (playing && !lastPlaying) {
                    AnimationManager.triggerAnimation(serverPlayer, animName, builder -> {
                        builder.time(0f);
                        builder.speed((float) speed);
                    });
                }

                client.execute(() -> {
                    seekOnClient(player, animName, time, playing, speed);
                });
            }
            // The field is updated in both branches, so a request with syncPose also resets the
            // playing edge for later requests.
            lastPlaying = playing;


            // The increment comes before the test, so requests 1, 26, 51 and so on are logged.
            if (++requestCount % 25 == 1) {
                System.out.println("[ThematicSync] anim=" + animName + " time=" + String.format("%.2f", time) + " playing=" + playing);
            }
            send(out, 200, "{\"ok\":true}");

        } catch (Exception e) {
            // Double quotes in the message are swapped for apostrophes so they do not end the JSON
            // string early.
            try { send(out, 500, "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}"); } catch (IOException e2) {}
        }
    }

    private static void handleReload(OutputStream out, String body) {
        try {
            JsonObject json = GSON.fromJson(body, JsonObject.class);
            String file = json.has("file") ? json.get("file").getAsString() : null;
            String content = json.has("content") ? json.get("content").getAsString() : null;

            if (file == null || file.isEmpty()) {
                send(out, 400, "{\"error\":\"file required\"}");
                return;
            }

            // The name is checked before any path is built from it. Both the write path and the
            // read paths append it.
            if (!isSafeFileName(file)) {
                send(out, 400, "{\"error\":\"invalid file\"}");
                return;
            }

            // When content is sent, the file in the resources tree is overwritten, and the caches
            // are rebuilt from the string rather than from disk.
            if (content != null && !content.isEmpty()) {
                // Content sent in the request; also write it to disk
                Path animPath = Paths.get(System.getProperty("user.dir"),
                        "src", "main", "resources", "assets", "thematic", "animations", "armor", file);
                // A failed write, for example into a missing directory, is ignored. The in-memory
                // reload still goes ahead.
                try { Files.writeString(animPath, content); } catch (Exception e) {}
                // The caches are read while drawing, so they are replaced on the client thread
                class_310.method_1551().execute(() -> reloadAnimationFromContent(file, content));
            } else {
                // Fallback: read from disk
                Path animPath = Paths.get(System.getProperty("user.dir"),
                        "src", "main", "resources", "assets", "thematic", "animations", "armor", file);
                // The resources tree is tried first. Only if the file is absent there is
                // @animations/armor under user.dir checked.
                if (!Files.exists(animPath)) {
                    animPath = Paths.get(System.getProperty("user.dir"),
                            "@animations", "armor", file);
                }
                if (!Files.exists(animPath)) {
                    send(out, 404, "{\"error\":\"file not found: " + file + "\"}");
                    return;
                }
                // A copy is needed because animPath is reassigned, and the lambda can capture only
                // an effectively final variable.
                Path found = animPath;
                class_310.method_1551().execute(() -> reloadAnimationFile(found));
            }
            // The 200 reply means the file was found. Errors from the queued reload only reach the
            // log.
            send(out, 200, "{\"ok\":true}");

        } catch (Exception e) {
            try { send(out, 500, "{\"error\":\"" + e.getMessage().replace("\"", "'") + "\"}"); } catch (IOException e2) {}
        }
    }

    // Rejects names that would resolve outside the animation directories
    private static boolean isSafeFileName(String file) {
        // normalize folds ".." segments before the checks. "sub/walk.json" passes. "../x.json" and
        // "a/../../x.json" both normalize to a path starting with ".." and are rejected. "/etc/x"
        // is rejected as absolute. An illegal name makes Paths.get throw, which handleReload
        // answers with 500.
        Path p = Paths.get(file).normalize();
        return !p.isAbsolute() && p.getRoot() == null && !p.startsWith("..");
    }

    private static void reloadAnimationFromContent(String fileName, String content) {
        try {
            // Find the GeckoLib key matching this file name
            var animsFieldGl = GeckoLibCache.getBakedAnimations();
            class_2960 key = null;
            // The match is a plain string suffix, so "walk.json" also matches "fast_walk.json".
            // The first key met in the map's iteration order is used.
            for (class_2960 id : animsFieldGl.keySet()) {
                if (id.method_12832().endsWith(fileName)) {
                    key = id;
                    break;
                }
            }

            // Replace the baked animations in the GeckoLib cache
            if (key != null) {
                // Only the "animations" member is parsed into BakedAnimations. When no key
                // matched, the GeckoLib cache is left as it is, but the keyframe registry below is
                // still updated.
                var fjson = GSON.fromJson(content, JsonObject.class);
                var baked = JsonUtil.GEO_GSON.fromJson(
                        fjson.get("animations"), BakedAnimations.class);
                animsFieldGl.put(key, baked);
            }

            // Reload KeyframeAnimation from JSON string
            Reader reader = new StringReader(content);
            // The same content is parsed a second time, this time as keyframe animations for the
            // player animation registry.
            var loaded = AnimationSerializing.deserializeAnimation(reader);

            // The registry's map is private and static, so it is read by reflection, with
            // get(null).
            var animsField = PlayerAnimationRegistry.class.getDeclaredField("animations");
            animsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            var anims = (HashMap<class_2960, KeyframeAnimation>) animsField.get(null);

            for (KeyframeAnimation anim : loaded) {
                Object nameObj = anim.extraData.get("name");
                if (nameObj == null) continue;
                // Each name comes from extraData, lowercased and stripped of quotes. For example,
                // "\"Walk_Loop\"" becomes walk_loop. Animations without a name are skipped.
                String animName = nameObj.toString().toLowerCase(Locale.ROOT).replace("\"", "");
                // The namespace comes from the matched GeckoLib key and falls back to "thematic"
                // when no key matched.
                class_2960 animId = new class_2960(key != null ? key.method_12836() : "thematic", animName);
                anims.put(animId, anim);
            }

            // Force current animation update without restart
            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                // This method already runs from an execute call, so the controller reset is queued
                // as a further task on the client thread.
                client.execute(() -> {
                    class_1799 chestStack = client.field_1724.method_31548().method_7372(2);
                    class_1792 item = chestStack.method_7909();
                    if (item instanceof ThematicArmor armor) {
                        // The controller is found through the chestStack item. Nothing happens
                        // unless that item is a ThematicArmor with an "ArmorAnimations"
                        // controller.
                        var controller = findController(armor, chestStack, "ArmorAnimations", true);
                        if (controller == null) return;
                        try {
                            // Save current animation name before reset wipes it
                            String currentName = null;
                            var current = controller.getCurrentAnimation();
                            if (current != null && current.animation() != null) {
                                currentName = current.animation().name();
                            }

                            // Clear stale BakedAnimation and reset
                            var trigField = AnimationController.class.getDeclaredField("triggeredAnimation");
                            trigField.setAccessible(true);
                            trigField.set(controller, null);
                            controller.forceAnimationReset();

                            // Re-trigger to pick up the new BakedAnimation
                            if (currentName != null) {
                                // Triggering the saved name again makes the controller take the
                                // BakedAnimation that was just put in the cache.
                                controller.tryTriggerAnimation(currentName);
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
            }

            System.out.println("[ThematicSync] Reloaded " + fileName + " from memory");
        } catch (Exception e) {
            System.err.println("[ThematicSync] Reload error: " + e.getMessage());
        }
    }

    /**
     * This follows the same steps as reloadAnimationFromContent, but takes the content from the
     * file at path.
     */
    private static void reloadAnimationFile(Path path) {
        try {
            String content = Files.readString(path);
            // Only the last path component is used for matching GeckoLib keys, so files with the
            // same name in either directory match the same key.
            String fileName = path.getFileName().toString();
            var animsFieldGl = GeckoLibCache.getBakedAnimations();
            class_2960 key = null;
            for (class_2960 id : animsFieldGl.keySet()) {
                if (id.method_12832().endsWith(fileName)) {
                    key = id;
                    break;
                }
            }

            if (key != null) {
                var fjson = GSON.fromJson(content, JsonObject.class);
                var baked = JsonUtil.GEO_GSON.fromJson(
                        fjson.get("animations"), BakedAnimations.class);
                animsFieldGl.put(key, baked);
            }

            Reader reader = new StringReader(content);
            var loaded = AnimationSerializing.deserializeAnimation(reader);

            var animsField = PlayerAnimationRegistry.class.getDeclaredField("animations");
            animsField.setAccessible(true);
            @SuppressWarnings("unchecked")
            var anims = (HashMap<class_2960, KeyframeAnimation>) animsField.get(null);

            for (KeyframeAnimation anim : loaded) {
                Object nameObj = anim.extraData.get("name");
                if (nameObj == null) continue;
                String animName = nameObj.toString().toLowerCase(Locale.ROOT).replace("\"", "");
                class_2960 animId = new class_2960(key != null ? key.method_12836() : "thematic", animName);
                anims.put(animId, anim);
            }

            class_310 client = class_310.method_1551();
            if (client.field_1724 != null) {
                client.execute(() -> {
                    class_1799 chestStack = client.field_1724.method_31548().method_7372(2);
                    class_1792 item = chestStack.method_7909();
                    if (item instanceof ThematicArmor armor) {
                        var controller = findController(armor, chestStack, "ArmorAnimations", true);
                        if (controller == null) return;
                        try {
                            String currentName = null;
                            var current = controller.getCurrentAnimation();
                            if (current != null && current.animation() != null) {
                                currentName = current.animation().name();
                            }

                            var trigField = AnimationController.class.getDeclaredField("triggeredAnimation");
                            trigField.setAccessible(true);
                            trigField.set(controller, null);
                            controller.forceAnimationReset();

                            if (currentName != null) {
                                controller.tryTriggerAnimation(currentName);
                            }

                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
            }

            System.out.println("[ThematicSync] Reloaded " + fileName);
        } catch (Exception e) {
            System.err.println("[ThematicSync] Reload error: " + e.getMessage());
        }
    }

    private static void seekOnClient(class_1657 player, String animName, double time, boolean playing, double speed) {
        class_1799 chestStack = player.method_31548().method_7372(2);
        // The method returns without effect when the stack named chestStack holds anything other
        // than ThematicArmor.
        if (!(chestStack.method_7909() instanceof ThematicArmor armor)) return;
        var controller = findController(armor, chestStack, "ArmorAnimations", true);
        if (controller == null) return;

        // Set animation speed (0 = frozen, 1 = normal)
        controller.setAnimationSpeed(playing ? speed : 0);

        // Seek by adjusting tickOffset
        if (tickOffsetField != null && shouldResetTickField != null) {
            try {
                class_310 client = class_310.method_1551();
                if (client.field_1724 != null) {
                    // The player's gameTick is the base from which the offset is computed.
                    double gameTick = client.field_1724.field_6012;
                    shouldResetTickField.setBoolean(controller, true);
                    // Seconds become ticks here. For example, time 2.0 gives 40 ticks, and with
                    // speed 2 and gameTick 1000 the offset is 1000 - 40/2 = 980. The request speed
                    // is used here even when playing is false.
                    double desiredTicks = time * TPS;
                    double offset = gameTick - desiredTicks / speed;
                    tickOffsetField.setDouble(controller, offset);
                }
            } catch (Exception e) {
            }
        }
    }

    private static void seekKeyframeAnimation(class_1657 player, String animName, double time, boolean playing, double speed, boolean syncPose) {
        // The only caller passes true, so this guard does not stop a call from handleAnimation.
        if (!syncPose) return;
        try {
            // The cast to class_742 throws if the player is of another type. That exception is
            // caught and logged below.
            AnimationStack stack = PlayerAnimationAccess.getPlayerAnimLayer((class_742) player);
            if (stack == null) {
                System.out.println("[ThematicSync] seekKeyframe: no stack");
                return;
            }

            // The lookup always uses the "thematic" namespace, while the reload methods may store
            // under the namespace of the matched GeckoLib key.
            KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(class_2960.method_43902("thematic", animName));
            if (animation == null) {
                System.out.println("[ThematicSync] seekKeyframe: anim not found: " + animName);
                return;
            }

            // Force remove existing layers: clear the layers list via reflection
            Field layersField = AnimationStack.class.getDeclaredField("layers");
            layersField.setAccessible(true);
            ArrayList<?> layers = (ArrayList<?>) layersField.get(stack);
            // The list is cleared first, and removeLayer(0) is called as well, so nothing from an
            // earlier seek stays in the stack.
            layers.clear();
            stack.removeLayer(0);

            // Create player with current time as start tick
            KeyframeAnimationPlayer playerAnim = new KeyframeAnimationPlayer(animation, (int)(time * TPS));
            // The start tick given to KeyframeAnimationPlayer is time * TPS truncated to int. For
            // example, 1.26 s gives 25.2 ticks, which becomes 25.
            ModifierLayer layer = new ModifierLayer(playerAnim, new AbstractModifier[0]);

            // A speed modifier is added only when needed: speed 0 when paused, or the request
            // speed when it is not 1.0. Normal playback at 1.0 gets no modifier.
            if (!playing || speed != 1.0) {
                layer.addModifierLast(new SpeedModifier(playing ? (float)speed : 0f));
            }

            // The new layer goes in at index 0, the slot that was emptied above.
            stack.addAnimLayer(0, layer);
        } catch (Exception e) {
            System.out.println("[ThematicSync] seekKeyframe error: " + e.getMessage());
        }
    }

    /**
     * The method returns null when there is no integrated server, no manager for the id, or an
     * exception. The map lookup by controllerName may also give null.
     */
    private static AnimationController<?> findController(
            ThematicArmor armor,
            class_1799 stack, String controllerName, boolean negateId) {
        try {
            var cache = armor.getAnimatableInstanceCache();
            class_310 client = class_310.method_1551();
            if (client.method_1576() == null) return null;
            long instanceId = GeoItem.getOrAssignId(stack, client.method_1576().method_30002());
            // Every caller passes true, so an assigned id of 7 looks up the manager for -7.
            if (negateId) instanceId = -instanceId;
            var manager = cache.getManagerForId(instanceId);
            if (manager == null) return null;
            return manager.getAnimationControllers().get(controllerName);
        } catch (Exception e) {
            return null;
        }
    }

    // One request line or header line, read byte by byte so that no body byte is consumed
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Reading stops at '\n', and every '\r' is dropped, so "GET / HTTP/1.1\r\n" becomes "GET /
        // HTTP/1.1". Bytes are gathered first and decoded afterwards, so multi-byte UTF-8
        // characters stay whole.
        for (int b = in.read(); b != '\n'; b = in.read()) {
            // At the end of the stream, a partial line is returned. When nothing was read, null is
            // returned, which ends the header loop in handle.
            if (b == -1) return line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static void send(OutputStream out, int code, String json) throws IOException {
        // Content-Length counts UTF-8 bytes, not chars, so an é in the body counts as 2. The
        // wildcard Allow-Origin header lets a local page read the reply. The limit on callers is
        // the Origin check in handle.
        String resp = "HTTP/1.1 " + code + " OK\r\n"
                + "Content-Type: application/json\r\n"
                + "Access-Control-Allow-Origin: *\r\n"
                + "Content-Length: " + json.getBytes(StandardCharsets.UTF_8).length + "\r\n"
                + "Connection: close\r\n\r\n" + json;
        out.write(resp.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
