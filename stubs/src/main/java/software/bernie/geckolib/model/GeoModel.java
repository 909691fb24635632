// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Where an animatable's assets are found. */
public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getTextureResource(T animatable);
}
