// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1792;
import net.minecraft.class_756;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/** Item renderer drawing a GeckoLib model. */
public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 {
    protected final GeoModel<T> model;

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }
}
