// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// Where an animatable's geometry, texture and animations are.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);
}
