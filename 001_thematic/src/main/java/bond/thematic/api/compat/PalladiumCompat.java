package bond.thematic.api.compat;

import bond.thematic.api.mixin.GeoArmorRendererInvoker;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Hooks for running beside the Palladium mod.
 */
public final class PalladiumCompat {
    private PalladiumCompat() {
    }

    /**
     * Called where a suited player's first-person arm would be drawn, the vanilla arm having been
     * cancelled: draws the suit's arm. The suit's GeckoLib armor renderer for the chest stack is
     * prepared for the player, its bones are grabbed and given the player model's pose, and with
     * every part of the player model hidden but this arm, only that arm's bone is shown; it is
     * rendered with the given matrices, vertex consumers and light.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void renderFirstPersonPalladiumCompat(class_742 player, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers,
                                                        int light, class_630 arm, boolean rightArm) {
        class_591<class_742> model = ((class_1007) class_310.method_1551().method_1561().method_3953(player)).method_4038();
        class_572<class_1309> armorModel = RenderProvider.of(stack).getHumanoidArmorModel(player, stack, class_1304.field_6174, (class_572) model);
        if (!(armorModel instanceof GeoArmorRenderer<?> renderer)) return;
        renderer.prepForRender(player, stack, class_1304.field_6174, model);
        model.method_2805(false);
        arm.field_3665 = true;
        renderArm((GeoArmorRenderer) renderer, model, matrices, vertexConsumers, light);
    }

    private static <T extends class_1792 & GeoItem> void renderArm(GeoArmorRenderer<T> renderer, class_591<class_742> model, class_4587 matrices,
                                                                  class_4597 vertexConsumers, int light) {
        GeoArmorRendererInvoker invoker = (GeoArmorRendererInvoker) renderer;
        invoker.invokeGrabRelevantBones(renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(renderer.getAnimatable())));
        invoker.invokeApplyBaseTransformations(model);
        renderer.defaultRender(matrices, renderer.getAnimatable(), vertexConsumers, null, null, 0, class_310.method_1551().method_1488(), light);
    }
}
