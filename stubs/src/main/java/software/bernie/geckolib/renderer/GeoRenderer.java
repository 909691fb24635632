// Stand-in for GeckoLib (the host's animation library): only what the mod calls. A GeckoLib
// renderer; the host draws no frames, so a render draws nothing.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
    default void defaultRender(class_4587 poseStack, T animatable, class_4597 bufferSource, class_1921 renderType, class_4588 buffer,
                               float yaw, float partialTick, int packedLight) {
    }
}
