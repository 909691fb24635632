package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.entity.model.HumanLikeModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.BoneAnimation;
import software.bernie.geckolib.model.DefaultedItemGeoModel;

/**
 * A GeckoLib geo model for Thematic hero armor.
 */
public class ThematicArmorModel extends DefaultedItemGeoModel<ThematicArmor> {
    public static final String DEFAULT_ANIMATION_PATH = "animations/armor/base.animation.json";
    public static final String DEFAULT_ANIMATION_FOLDER = "animations/armor/";
    public static final String DEFAULT_ANIMATION_EXTENSION = ".animation.json";
    private static final String DEFAULT_SUBTYPE = "armor";

    /**
     * Leg bone ↔ boot bone pairs. If an animation keyframes the leg bone
     * but omits the separate boot bone, the leg's animation is mirrored onto the boot.
     */
    private static final String[][] LEG_BOOT_PAIRS = {
            {"armorRightLeg", "armorRightBoot"},
            {"armorLeftLeg", "armorLeftBoot"}
    };

    /**
     * Augmented-animation cache. Keyed by animation name; stores the resulting (possibly
     * synthetic) {@link Animation} instance.
     */
    private static final Map<String, Animation> BOOT_AUGMENTED_CACHE = new ConcurrentHashMap<>();

    public ThematicArmorModel(@NotNull class_2960 armorId) {
        super(armorId);
    }

    @Override
    public class_2960[] getAnimationResourceFallbacks(ThematicArmor animatable) {
        class_2960[] builtins = HumanLikeModel.getIdentifiers();
        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
            List<class_2960> result = new ArrayList<>(Arrays.asList(builtins));

            GeckoLibCache.getBakedAnimations().keySet().stream()
                    .filter(id -> id.method_12832().contains(DEFAULT_ANIMATION_FOLDER))
                    .filter(id -> !id.method_12832().equals(DEFAULT_ANIMATION_PATH))
                    .forEach(result::add);

            return result.toArray(class_2960[]::new);
        }
        return builtins;
    }

    @NotNull
    protected String subtype() {
        return DEFAULT_SUBTYPE;
    }

    @Override
    @Nullable
    public Animation getAnimation(@Nullable ThematicArmor animatable, @NotNull String name) {
        Animation original = super.getAnimation(animatable, name);
        if (original == null) {
            return null;
        }

        // Reuse the cached animation only when it is the very instance returned by super.
        Animation cached = BOOT_AUGMENTED_CACHE.get(name);
        if (cached != null && cached == original) {
            return cached;
        }

        Animation augmented = augmentWithBootKeyframes(original);
        if (augmented != original) {
            BOOT_AUGMENTED_CACHE.put(name, augmented);
            return augmented;
        }
        return original;
    }

    /**
     * For each leg/boot pair: if the animation has a keyframed leg bone but no keyframed
     * boot bone, return a synthetic animation with the leg's keyframes copied onto the boot.
     * Returns the original unchanged when no augmentation is needed.
     */
    @NotNull
    private static Animation augmentWithBootKeyframes(@NotNull Animation original) {
        var bones = original.boneAnimations();
        if (bones == null || bones.length == 0) {
            return original;
        }

        // Find the leg animations and which boots are already animated.
        boolean[] bootPresent = new boolean[LEG_BOOT_PAIRS.length];
        BoneAnimation[] legAnims = new BoneAnimation[LEG_BOOT_PAIRS.length];
        for (BoneAnimation ba : bones) {
            String boneName = ba.boneName();
            for (int i = 0; i < LEG_BOOT_PAIRS.length; i++) {
                if (boneName.equals(LEG_BOOT_PAIRS[i][0])) {
                    legAnims[i] = ba;
                } else if (boneName.equals(LEG_BOOT_PAIRS[i][1])) {
                    bootPresent[i] = true;
                }
            }
        }

        // Quick exit: if every pair is already fine, return the original.
        boolean needsAugment = false;
        for (int i = 0; i < LEG_BOOT_PAIRS.length; i++) {
            if (legAnims[i] != null && !bootPresent[i]) {
                needsAugment = true;
                break;
            }
        }
        if (!needsAugment) {
            return original;
        }

        // Build the synthetic animation. Copies existing bone animations then appends
        // boot bones that share the leg's keyframe lists.
        List<BoneAnimation> result = new ArrayList<>(Arrays.asList(bones));
        for (int i = 0; i < LEG_BOOT_PAIRS.length; i++) {
            if (legAnims[i] != null && !bootPresent[i]) {
                result.add(new BoneAnimation(
                        LEG_BOOT_PAIRS[i][1],
                        legAnims[i].rotationKeyFrames(),
                        legAnims[i].positionKeyFrames(),
                        legAnims[i].scaleKeyFrames()
                ));
            }
        }

        return new Animation(
                original.name(),
                original.length(),
                original.loopType(),
                result.toArray(new BoneAnimation[0]),
                original.keyFrames());
    }

    /**
     * Clears the per-animation boot-augmentation cache.
     */
    public static void clearAnimationCache() {
        BOOT_AUGMENTED_CACHE.clear();
    }

}
