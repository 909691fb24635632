// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// An entity animatable: one instance per entity, found by the entity's id.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((class_1297) this).method_5628()).tryTriggerAnimation(controllerName, animName);
    }

    @Override
    default double getTick(Object entity) {
        return ((class_1297) entity).field_6012;
    }
}
