// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// A model's resources and bones; an animation is looked up in its animation file, then in the fallbacks.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.loading.object.BakedAnimations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parses each model's geometry file the first time it is asked for and keeps only bone names and
 * parents. GeckoLib instead bakes full models, with cubes, pivots and rotations, into its cache
 * when resources load.
 */
public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** Further animation files searched, in order, for a name the animation file lacks. */
    public class_2960[] getAnimationResourceFallbacks(T animatable) {
        return new class_2960[0];
    }

    private static final Map<class_2960, BakedGeoModel> BAKED_MODELS = new ConcurrentHashMap<>();
    private final Map<String, GeoBone> bones = new HashMap<>();
    private BakedGeoModel currentModel;

    /** The model baked from its geometry file, once; the last one asked for is the one whose bones getBone finds. */
    public BakedGeoModel getBakedModel(class_2960 location) {
        BakedGeoModel model = BAKED_MODELS.computeIfAbsent(location, GeoModel::bake);
        if (model != currentModel) {
            currentModel = model;
            bones.clear();
            model.topLevelBones().forEach(this::addBone);
        }
        return model;
    }

    private void addBone(GeoBone bone) {
        bones.put(bone.getName(), bone);
        bone.getChildBones().forEach(this::addBone);
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(bones.get(name));
    }

    private static BakedGeoModel bake(class_2960 location) {
        net.minecraft.class_3298 file = host.ClasspathResources.INSTANCE.method_14488("geo", location::equals).get(location);
        if (file == null) throw new IllegalArgumentException("Unable to find model " + location);
        Map<String, GeoBone> byName = new HashMap<>();
        List<GeoBone> topLevel = new ArrayList<>();
        try (java.io.Reader reader = file.method_43039()) {
            com.google.gson.JsonObject geometry = com.google.gson.JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            geometry.getAsJsonArray("bones").forEach(element -> {
                com.google.gson.JsonObject json = element.getAsJsonObject();
                GeoBone parent = json.has("parent") ? byName.get(json.get("parent").getAsString()) : null;
                GeoBone bone = new GeoBone(parent, json.get("name").getAsString(), null, null, null, null);
                byName.put(bone.getName(), bone);
                (parent == null ? topLevel : parent.getChildBones()).add(bone);
            });
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new BakedGeoModel(topLevel);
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
