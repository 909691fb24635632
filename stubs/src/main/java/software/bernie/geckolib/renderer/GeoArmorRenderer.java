// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// Draws a worn armor item with its GeckoLib model in place of the biped model (no drawing here).
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572<class_1309> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected class_1297 currentEntity;
    protected class_1799 currentStack;
    protected class_1304 currentSlot;
    protected class_572<?> baseModel;
    protected T animatable;

    public GeoArmorRenderer(GeoModel<T> model) {
        this.model = model;
    }

    /** Takes the wearer, stack (its item the animatable), slot and the model it replaces for the next frame. */
    @SuppressWarnings("unchecked")
    public void prepForRender(class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel) {
        this.animatable = (T) stack.method_7909();
        this.currentEntity = entity;
        this.currentStack = stack;
        this.currentSlot = slot;
        this.baseModel = baseModel;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    public T getAnimatable() {
        return animatable;
    }

    public class_1799 getCurrentStack() {
        return currentStack;
    }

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
