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
}
