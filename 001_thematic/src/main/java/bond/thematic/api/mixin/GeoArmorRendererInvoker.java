/*
 * Mixin implements this interface onto GeckoLib's armor renderer, so casting a renderer to it
 * gives callers access to two non-public methods.
 */
package bond.thematic.api.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Exposes the non-public {@code applyBaseTransformations} and {@code grabRelevantBones}
 * methods of {@link GeoArmorRenderer}.
 */
@Environment(EnvType.CLIENT)
@Mixin(GeoArmorRenderer.class)
public interface GeoArmorRendererInvoker {

    /**
     * remap is false because these are GeckoLib method names, not Minecraft names, so they must
     * not go through the mapping refmap.
     */
    @Invoker(value = "applyBaseTransformations", remap = false)
    void invokeApplyBaseTransformations(class_572<?> baseModel);

    @Invoker(value = "grabRelevantBones", remap = false)
    void invokeGrabRelevantBones(BakedGeoModel bakedModel);
}
