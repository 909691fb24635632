// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// Draws a worn armor item with its GeckoLib model in place of the biped model (no drawing here): its
// armor bones are shown or hidden as GeckoLib 4.2 does.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_630;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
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

    protected BakedGeoModel lastModel;
    protected GeoBone head;
    protected GeoBone body;
    protected GeoBone rightArm;
    protected GeoBone leftArm;
    protected GeoBone rightLeg;
    protected GeoBone leftLeg;
    protected GeoBone rightBoot;
    protected GeoBone leftBoot;

    /** Takes the pose of the biped model the item is drawn over. */
    protected void applyBaseTransformations(class_572<?> baseModel) {
        this.baseModel = baseModel;
    }

    /** Takes the armor bones of the baked model, once a model. */
    protected void grabRelevantBones(BakedGeoModel bakedModel) {
        if (this.lastModel == bakedModel) return;
        this.lastModel = bakedModel;
        this.head = model.getBone("armorHead").orElse(null);
        this.body = model.getBone("armorBody").orElse(null);
        this.rightArm = model.getBone("armorRightArm").orElse(null);
        this.leftArm = model.getBone("armorLeftArm").orElse(null);
        this.rightLeg = model.getBone("armorRightLeg").orElse(null);
        this.leftLeg = model.getBone("armorLeftLeg").orElse(null);
        this.rightBoot = model.getBone("armorRightBoot").orElse(null);
        this.leftBoot = model.getBone("armorLeftBoot").orElse(null);
    }

    /** Grabs the bones, takes the pose and, for a wearer that is not a GeckoLib animatable, shows the slot's bones alone. */
    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender,
                          float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        grabRelevantBones(getGeoModel().getBakedModel(getGeoModel().getModelResource(this.animatable)));
        applyBaseTransformations(this.baseModel);
        if (!(this.currentEntity instanceof GeoAnimatable)) applyBoneVisibilityBySlot(this.currentSlot);
    }

    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        method_2805(false);
        switch (currentSlot) {
            case field_6169 -> setBoneVisible(this.head, true);
            case field_6174 -> {
                setBoneVisible(this.body, true);
                setBoneVisible(this.rightArm, true);
                setBoneVisible(this.leftArm, true);
            }
            case field_6172 -> {
                setBoneVisible(this.rightLeg, true);
                setBoneVisible(this.leftLeg, true);
            }
            case field_6166 -> {
                setBoneVisible(this.rightBoot, true);
                setBoneVisible(this.leftBoot, true);
            }
            default -> {
            }
        }
    }

    /** Hides every part and bone, then shows the given part of the model and its bone. */
    public void applyBoneVisibilityByPart(class_1304 currentSlot, class_630 currentPart, class_572<?> model) {
        method_2805(false);
        currentPart.field_3665 = true;
        GeoBone bone = null;
        if (currentPart == model.field_3398) {
            bone = this.head;
        } else if (currentPart == model.field_3391) {
            bone = this.body;
        } else if (currentPart == model.field_27433) {
            bone = this.leftArm;
        } else if (currentPart == model.field_3401) {
            bone = this.rightArm;
        } else if (currentPart == model.field_3397) {
            bone = currentSlot == class_1304.field_6166 ? this.leftBoot : this.leftLeg;
        } else if (currentPart == model.field_3392) {
            bone = currentSlot == class_1304.field_6166 ? this.rightBoot : this.rightLeg;
        }
        if (bone != null) bone.setHidden(false);
    }

    @Override
    public void method_2805(boolean visible) {
        super.method_2805(visible);
        setBoneVisible(this.head, visible);
        setBoneVisible(this.body, visible);
        setBoneVisible(this.rightArm, visible);
        setBoneVisible(this.leftArm, visible);
        setBoneVisible(this.rightLeg, visible);
        setBoneVisible(this.leftLeg, visible);
        setBoneVisible(this.rightBoot, visible);
        setBoneVisible(this.leftBoot, visible);
    }

    protected void setBoneVisible(GeoBone bone, boolean visible) {
        if (bone != null) bone.setHidden(!visible);
    }
}
