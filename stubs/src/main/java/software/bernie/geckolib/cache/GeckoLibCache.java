// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// The baked animations of every "animations/**.json" resource, by file id, loaded on first use.
package software.bernie.geckolib.cache;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.ClasspathResources;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import software.bernie.geckolib.loading.object.BakedAnimations;
import software.bernie.geckolib.util.JsonUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GeckoLibCache {
    private static Map<class_2960, BakedAnimations> bakedAnimations;

    private GeckoLibCache() {
    }

    /**
     * Loads lazily on first call in this stub, whereas GeckoLib fills this map from its resource
     * reload listener.
     */
    public static synchronized Map<class_2960, BakedAnimations> getBakedAnimations() {
        if (bakedAnimations == null) {
            bakedAnimations = new ConcurrentHashMap<>();
            Map<class_2960, class_3298> files = ClasspathResources.INSTANCE.method_14488("animations", id -> id.method_12832().endsWith(".json"));
            files.forEach((id, resource) -> {
                try (Reader reader = resource.method_43039()) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    bakedAnimations.put(id, JsonUtil.GEO_GSON.fromJson(json.get("animations"), BakedAnimations.class));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        }
        return bakedAnimations;
    }
}
