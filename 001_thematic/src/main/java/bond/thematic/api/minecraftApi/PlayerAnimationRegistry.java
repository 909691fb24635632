package bond.thematic.api.minecraftApi;

import bond.thematic.api.core.data.KeyframeAnimation;
import bond.thematic.api.core.data.gson.AnimationSerializing;
import bond.thematic.mod.Thematic;

import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

/**
 * The player animations of the resources (assets/&lt;namespace&gt;/player_animation/*.json), each
 * under &lt;namespace&gt;:&lt;its lowercased name&gt;.
 */
public class PlayerAnimationRegistry {
    private static final HashMap<class_2960, KeyframeAnimation> animations = new HashMap<>();

    public static KeyframeAnimation getAnimation(class_2960 id) {
        return id == null ? null : animations.get(id);
    }

    /** Replaces the registry with the animations of these resources; a file that fails to read is logged and skipped. */
    public static void load(class_3300 resources) {
        HashMap<class_2960, KeyframeAnimation> loaded = new HashMap<>();
        resources.method_14488("player_animation", id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            try (Reader reader = resource.method_43039()) {
                for (KeyframeAnimation animation : AnimationSerializing.deserializeAnimation(reader)) {
                    String name = animation.extraData.get("name").toString().toLowerCase(Locale.ROOT);
                    loaded.put(new class_2960(file.method_12836(), name), animation);
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Could not read player animation " + file, e);
            }
        });
        animations.clear();
        animations.putAll(loaded);
    }
}
