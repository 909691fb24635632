/*
 * Reads lake_ooze.json from the mod's data, decodes its config with OozeLakeFeature.Config.CODEC
 * and looks up the feature by the file's type id. It then places the feature on an 18x18x10 stone
 * block. Placing at y 60 must succeed, leave both slime and moss blocks in the block, and keep
 * slime below y 60. Placing four blocks above the world's bottom must fail.
 */
package bond.thematic.mod.world;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import host.Launcher;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class OozeLakeFeatureTest {
    @Test
    void lakeGeneratesFromItsDataButNotNearTheBottom() throws Exception {
        Launcher.boot();
        // The host's blocks that the feature data names.
        class_2248 slime = class_2378.method_10230(class_7923.field_41175, new class_2960("slime_block"), new class_2248());
        class_2248 moss = class_2378.method_10230(class_7923.field_41175, new class_2960("moss_block"), new class_2248());
        JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream(
                "/data/thematic/worldgen/configured_feature/lake_ooze.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        OozeLakeFeature.Config config = OozeLakeFeature.Config.CODEC.parse(JsonOps.INSTANCE, data.get("config")).result().orElseThrow();
        OozeLakeFeature feature = (OozeLakeFeature) class_7923.field_41144.method_10223(new class_2960(data.get("type").getAsString()));

        class_3218 world = new MinecraftServer().method_30002();
        class_2248 stone = new class_2248();
        // Index i maps to x = i%18 - 1 and z = i/18%18 - 1 (both -1 to 16), and y = 55 + i/324 (55
        // to 64). For example, i = 343 gives (0, 56, 0).
        for (int i = 0; i < 18 * 18 * 10; i++) {
            world.method_8652(new class_2338(i % 18 - 1, 55 + i / 324, i / 18 % 18 - 1), stone.method_9564(), 2);
        }
        // The fixed seed 7 makes placement repeat from run to run.
        assertTrue(feature.method_13151(new class_5821<>(world, class_5819.method_43049(7), new class_2338(0, 60, 0), config)));
        int slimeCells = 0;
        int mossCells = 0;
        // Same mapping as the fill loop, so every filled cell is checked.
        for (int i = 0; i < 18 * 18 * 10; i++) {
            class_2338 pos = new class_2338(i % 18 - 1, 55 + i / 324, i / 18 % 18 - 1);
            class_2248 block = world.method_8320(pos).method_26204();
            slimeCells += block == slime ? 1 : 0;
            mossCells += block == moss ? 1 : 0;
            assertTrue(block != slime || pos.method_10264() < 60, "ooze only below the surface");
        }
        assertTrue(slimeCells > 0 && mossCells > 0);
        // Four above the bottom is too low; the same config and seed must fail there.
        class_2338 low = new class_2338(0, world.method_31607() + 4, 0);
        assertFalse(feature.method_13151(new class_5821<>(world, class_5819.method_43049(7), low, config)));
    }
}
