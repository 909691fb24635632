/*
 * Checks suit rendering resources and the first-person arm path. The first test reads night_owl's
 * model, texture and animation paths from ThematicArmorModel. It then shows that kick's boot bones
 * share the leg bones' rotation keyframes while stomp stays the base file's animation object. It
 * also checks that each suit's RenderProvider returns the suit's cached ThematicArmorRenderer with
 * the given stack set. The second test puts an InvokerRenderer into ThematicArmorRenderer's
 * private RENDERERS map, calls PalladiumCompat's first-person render for each arm, and checks
 * which bones end up hidden.
 */
package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.compat.PalladiumCompat;
import bond.thematic.api.mixin.GeoArmorRendererInvoker;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import host.Launcher;
import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.keyframe.BoneAnimation;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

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
        // assertSame shows that each boot reuses its leg's keyframe object rather than an equal
        // copy, so a change to the leg keyframes moves the boot too.
        assertSame(kick.get("armorRightLeg").rotationKeyFrames(), kick.get("armorRightBoot").rotationKeyFrames());
        assertSame(kick.get("armorLeftLeg").rotationKeyFrames(), kick.get("armorLeftBoot").rotationKeyFrames());

        Animation stomp = GeckoLibCache.getBakedAnimations().get(new class_2960("thematic", "animations/armor/base.animation.json")).getAnimation("stomp");
        // As the message says, stomp already has boot tracks of its own, so getAnimation hands
        // back the baked base animation itself.
        assertSame(stomp, model.getAnimation(suit, "stomp"), "boots of their own: unchanged");

        class_742 player = new class_746(new class_638(), "Wearer");
        for (String id : List.of("duelist", "sky_guard")) {
            ThematicArmor worn = ArmorRegistry.getArmor(id);
            class_1799 stack = new class_1799(worn);
            RenderProvider provider = (RenderProvider) worn.getRenderProvider().get();
            // The provider returns the suit's shared renderer, not a new one, and leaves the given
            // stack on it, as getCurrentStack shows.
            assertSame(ThematicArmorRenderer.get(worn), provider.getHumanoidArmorModel(player, stack, class_1304.field_6174, new class_572<>()), id);
            assertSame(stack, ThematicArmorRenderer.get(worn).getCurrentStack());
        }
    }

    /** The suit's renderer with the invokers GeoArmorRendererInvoker's mixin gives GeoArmorRenderer (the host applies no mixins). */
    static class InvokerRenderer extends ThematicArmorRenderer implements GeoArmorRendererInvoker {
        InvokerRenderer(String id) {
            super(new class_2960("thematic", id));
        }

        /**
         * Forwards to GeoArmorRenderer's own method, so a call made through the invoker interface
         * reaches it; the same holds for invokeGrabRelevantBones.
         */
        @Override
        public void invokeApplyBaseTransformations(class_572<?> baseModel) {
            applyBaseTransformations(baseModel);
        }

        @Override
        public void invokeGrabRelevantBones(BakedGeoModel bakedModel) {
            grabRelevantBones(bakedModel);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void firstPersonArmShowsOnlyThatArmsBone() throws Exception {
        Launcher.boot();
        ThematicArmor suit = ArmorRegistry.getArmor("duelist");
        InvokerRenderer renderer = new InvokerRenderer("duelist");
        // RENDERERS is private, so reflection puts the invoker renderer in for duelist, and the
        // PalladiumCompat call below renders with it.
        Field renderers = ThematicArmorRenderer.class.getDeclaredField("RENDERERS");
        renderers.setAccessible(true);
        ((Map<ThematicArmor, ThematicArmorRenderer>) renderers.get(null)).put(suit, renderer);
        class_742 player = new class_746(new class_638(), "Wearer");
        // The player model comes from the renderer that method_1561 returns for this player; its
        // field_3401 and field_27433 are passed as the right and left arm parts.
        class_591<class_742> model = ((class_1007) class_310.method_1551().method_1561().method_3953(player)).method_4038();
        for (boolean right : new boolean[] {true, false}) {
            PalladiumCompat.renderFirstPersonPalladiumCompat(player, new class_1799(suit), new class_4587(), null, 15, right ? model.field_3401 : model.field_27433, right);
            // For the right arm the hidden flags are body true, right false, left true; for the
            // left arm they are true, true, false. Only the drawn arm's bone stays visible, and
            // the body is always hidden.
            assertEquals(List.of(true, !right, right), Stream.of("armorBody", "armorRightArm", "armorLeftArm")
                    .map(bone -> renderer.getGeoModel().getBone(bone).orElseThrow().isHidden()).toList(), "hidden: body, right arm, left arm");
        }
    }
}
