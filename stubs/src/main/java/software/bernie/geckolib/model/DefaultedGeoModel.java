// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// Resources named after one id: <ns>:geo/<subtype>/<path>.geo.json, textures/<subtype>/<path>.png,
// animations/<subtype>/<path>.animation.json.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final class_2960 assetSubpath;

    protected DefaultedGeoModel(class_2960 assetSubpath) {
        this.assetSubpath = assetSubpath;
    }

    protected abstract String subtype();

    /**
     * Builds a new resource location on each call, where GeckoLib builds the three paths once, in
     * its constructor.
     */
    private class_2960 resource(String folder, String extension) {
        return new class_2960(assetSubpath.method_12836(), folder + "/" + subtype() + "/" + assetSubpath.method_12832() + extension);
    }

    @Override
    public class_2960 getModelResource(T animatable) {
        return resource("geo", ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return resource("textures", ".png");
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return resource("animations", ".animation.json");
    }
}
