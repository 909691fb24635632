// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// A model's resources; an animation is looked up in its animation file, then in the fallbacks.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.object.BakedAnimations;

import java.util.ArrayList;
import java.util.List;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** Further animation files searched, in order, for a name the animation file lacks. */
    public class_2960[] getAnimationResourceFallbacks(T animatable) {
        return new class_2960[0];
    }

    /** The model baked from its geometry file: its top-level bones (those with no parent). */
    public software.bernie.geckolib.cache.object.BakedGeoModel getBakedModel(class_2960 location) {
        net.minecraft.class_3298 file = host.ClasspathResources.INSTANCE.method_14488("geo", location::equals).get(location);
        if (file == null) throw new IllegalArgumentException("Unable to find model " + location);
        List<String> bones = new ArrayList<>();
        try (java.io.Reader reader = file.method_43039()) {
            com.google.gson.JsonObject geometry = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            geometry.getAsJsonArray("bones").forEach(bone -> {
                if (!bone.getAsJsonObject().has("parent")) bones.add(bone.getAsJsonObject().get("name").getAsString());
            });
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new software.bernie.geckolib.cache.object.BakedGeoModel(bones);
    }

    public Animation getAnimation(T animatable, String name) {
        List<class_2960> files = new ArrayList<>(List.of(getAnimationResource(animatable)));
        files.addAll(List.of(getAnimationResourceFallbacks(animatable)));
        for (class_2960 file : files) {
            BakedAnimations baked = GeckoLibCache.getBakedAnimations().get(file);
            if (baked != null && baked.getAnimation(name) != null) return baked.getAnimation(name);
        }
        return null;
    }
}
