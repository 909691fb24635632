// Stand-in for GeckoLib (the host's animation library): only what the mod calls. Draws a worn GeckoLib item with its model.
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends GeoItem> {
    protected final GeoModel<T> model;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    protected net.minecraft.class_572<?> baseModel;
    protected software.bernie.geckolib.cache.object.BakedGeoModel lastModel;

    /** Takes the pose of the biped model the item is drawn over. */
    protected void applyBaseTransformations(net.minecraft.class_572<?> baseModel) {
        this.baseModel = baseModel;
    }

    /** Takes the bones of the baked model that the pose is applied to. */
    protected void grabRelevantBones(software.bernie.geckolib.cache.object.BakedGeoModel bakedModel) {
        this.lastModel = bakedModel;
    }
}
