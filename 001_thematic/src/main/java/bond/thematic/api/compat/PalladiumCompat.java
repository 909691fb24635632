package bond.thematic.api.compat;

import bond.thematic.api.mixin.GeoArmorRendererInvoker;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.minecraft.class_1007;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * Hooks for running beside the Palladium mod.
 */
public final class PalladiumCompat {
    private PalladiumCompat() {
    }

    /**
     * Called where a suited player's first-person arm would be drawn, the vanilla arm having been
     * cancelled: draws the suit's arm. The suit's GeckoLib armor renderer (ThematicArmorRenderer) is
     * prepared for the player, its bones are grabbed and given the player model's pose, and only
     * this arm's bone is shown (kept so through the draw); it is rendered with the given matrices,
     * vertex consumers and light.
     */
    public static void renderFirstPersonPalladiumCompat(class_742 player, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers,
                                                        int light, class_630 arm, boolean rightArm) {
        ThematicArmorRenderer renderer = ThematicArmorRenderer.get((ThematicArmor) stack.method_7909());
        if (renderer == null) return;
        class_591<class_742> model = ((class_1007) class_310.method_1551().method_1561().method_3953(player)).method_4038();
        renderer.prepForRender(player, stack, class_1304.field_6174, model);
        GeoArmorRendererInvoker invoker = (GeoArmorRendererInvoker) renderer;
        invoker.invokeGrabRelevantBones(renderer.getGeoModel().getBakedModel(renderer.getGeoModel().getModelResource(renderer.getAnimatable())));
        invoker.invokeApplyBaseTransformations(model);
        renderer.applyBoneVisibilityByPart(class_1304.field_6174, arm, model);
        renderer.defaultRender(matrices, renderer.getAnimatable(), vertexConsumers, null, null, 0, class_310.method_1551().method_1488(), light);
    }
}
