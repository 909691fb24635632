package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import host.Launcher;
import net.minecraft.class_2960;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.BoneAnimation;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ThematicArmorModelTest {
    @Test
    void suitModelResourcesAndBoots() throws Exception {
        Launcher.boot();
        ThematicArmor suit = ArmorRegistry.getArmor("night_owl");
        ThematicArmorModel model = (ThematicArmorModel) ThematicArmorRenderer.get(suit).getGeoModel();
        assertEquals("thematic:geo/armor/night_owl.geo.json", model.getModelResource(suit).toString());
        assertEquals("thematic:textures/armor/night_owl.png", model.getTextureResource(suit).toString());
        assertEquals("thematic:animations/armor/night_owl.animation.json", model.getAnimationResource(suit).toString());

        Map<String, BoneAnimation> kick = Arrays.stream(model.getAnimation(suit, "kick").boneAnimations())
                .collect(Collectors.toMap(BoneAnimation::boneName, Function.identity()));
        assertSame(kick.get("armorRightLeg").rotationKeyFrames(), kick.get("armorRightBoot").rotationKeyFrames());
        assertSame(kick.get("armorLeftLeg").rotationKeyFrames(), kick.get("armorLeftBoot").rotationKeyFrames());

        Animation stomp = GeckoLibCache.getBakedAnimations().get(new class_2960("thematic", "animations/armor/base.animation.json")).getAnimation("stomp");
        assertSame(stomp, model.getAnimation(suit, "stomp"), "boots of their own: unchanged");
    }
}
