// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Assets named after one id, as textures/block/<path>.png (and geo/block, animations/block). */
public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 texture;

    public DefaultedBlockGeoModel(class_2960 assetSubpath) {
        this.texture = new class_2960(assetSubpath.method_12836(), "textures/block/" + assetSubpath.method_12832() + ".png");
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return texture;
    }
}
