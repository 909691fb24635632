/*
 * Changes how players are drawn on the client. A hook after construction adds a lightning-aura
 * feature layer. The render call is replaced by a guarded version that logs failures.
 * setupTransforms gets extra rotations for wall running and flight. First-person arms are handed
 * to a compat renderer when ThematicArmor is worn. Name labels can be hidden by distance, by a
 * passive or by stealth abilities. Wall-run state comes from static WallRunAbility fields for the
 * local player and from the SPEED component for other players, while the flight pose comes from
 * the FLIGHT component.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.compat.PalladiumCompat;
import bond.thematic.api.flight.FlightPoseTracker;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.flight.FlightComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.InvisibilityAbility;
import bond.thematic.mod.abilities.WallRunAbility;
import bond.thematic.mod.entity.renderer.feature.LightningAuraFeatureRenderer;
import bond.thematic.mod.world.ThematicGameRules;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1007;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_630;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for PlayerEntityRenderer to handle rolling rotations and falling effects.
 */
@Environment(value= EnvType.CLIENT)
@Mixin(class_1007.class)
public abstract class PlayerEntityRendererMixin extends class_922<class_742, class_591<class_742>> {
    protected PlayerEntityRendererMixin(class_5617.class_5618 ctx, class_591<class_742> model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /**
     * Runs after each renderer is built, so every renderer instance registers the aura layer once,
     * whatever the slim flag is.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    public void thematic$init(class_5617.class_5618 ctx, boolean slim, CallbackInfo ci) {
        this.method_4046(new LightningAuraFeatureRenderer(this));
    }

    @Shadow protected abstract void method_4218(class_742 player);

    @Inject(at = @At("HEAD"), cancellable = true, method = "render(Lnet/minecraft/client/network/AbstractClientPlayerEntity;FFLnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V")
    public void safeRender(class_742 abstractClientPlayerEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light, CallbackInfo ci) {
        // Cancelling first means the original render body never runs; the two calls below take its
        // place, and any exception they throw is logged instead of escaping the render call.
        ci.cancel();
        try {
            // Order matters here: method_4218 runs on the player before the parent class's render,
            // the same call renderArm makes before it poses the model.
            this.method_4218(abstractClientPlayerEntity);
            super.method_4054(abstractClientPlayerEntity, yaw, tickDelta, matrixStack, vertexConsumerProvider, light);
        } catch (Exception exception) {
            Thematic.LOGGER.error("Failed to render player", exception);
        }
    }

    @Inject(method = "setupTransforms", at = @At("RETURN"))
    public void thematic$applyWallRunRotation(class_742 player, class_4587 matrices, float animationProgress, float bodyYaw, float tickDelta, CallbackInfo ci) {
        // THRESHOLD is in degrees, because the flight angles below go to rotationDegrees, so a
        // flight tilt under half a degree on both axes adds no rotation. Each branch moves up by
        // center, rotates, then moves back, so the body turns about that height instead of about
        // the current origin.
        float THRESHOLD = 0.5f;
        double center = 0.7;

        // The local player, field_1724 of the client instance, uses static WallRunAbility state;
        // other players use the SPEED component, which may be null and is checked before use.
        boolean isLocal = player == class_310.method_1551().field_1724;
        boolean isWallRunning = isLocal ? WallRunAbility.isWallRunning : EntityComponents.SPEED.get(player) != null && EntityComponents.SPEED.get(player).isWallRunning();

        // Apply fall effect if local player and ability active/falling
        if (isLocal && (WallRunAbility.visualRoll != 0 || WallRunAbility.visualPitch != 0 || WallRunAbility.isWallRunning)) {
            // This branch also runs after wall running stops, for as long as visualRoll or
            // visualPitch is non-zero. Each angle is blended from its previous value to its
            // current one by tickDelta: prevVisualRoll 10, visualRoll 20 and tickDelta 0.5 give 15
            // degrees.
            float roll = class_3532.method_16439(tickDelta, WallRunAbility.prevVisualRoll, WallRunAbility.visualRoll);
            float visualPitch = class_3532.method_16439(tickDelta, WallRunAbility.prevVisualPitch, WallRunAbility.visualPitch);
            matrices.method_22904(0.0, center, 0.0);
            matrices.method_22907(class_7833.field_40718.rotationDegrees(roll));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(visualPitch));
            matrices.method_22904(0.0, -center, 0.0);
            
            // Subtle Jitter when wall running
            if (WallRunAbility.isWallRunning) {
                // nextFloat lies in [0,1), so jitter lies in [-0.01, 0.01). The same value is
                // applied on x and z and is drawn again every time the transforms are set up.
                float jitter = (Thematic.random.nextFloat() - 0.5f) * 0.02f;
                matrices.method_46416(jitter, 0.0f, jitter);
            }
        } else if (!isLocal && EntityComponents.SPEED.get(player) != null && EntityComponents.SPEED.get(player).isWallRunning()) {
            // Get direction from component
            float dir = EntityComponents.SPEED.get(player).getWallRunDirection();
            // Tilt the body 90 degrees according to the wall-run direction
            matrices.method_22904(0.0, center, 0.0);
            // The wall-run direction scales a fixed 90-degree roll: dir 1 gives -90 and dir -1
            // gives +90. Remote players are therefore shown fully sideways with no blending
            // between ticks, unlike the local player.
            matrices.method_22907(class_7833.field_40718.rotationDegrees(-90.0f * dir));
            matrices.method_22904(0.0, -center, 0.0);
        } else {
            // Apply flight roll and pitch (using replicated component data)
            if (FlightPoseTracker.isFlying(player)) {
                // Reached only when neither wall-run branch applied. Roll and pitch are the FLIGHT
                // component's values at tickDelta, the same values the player model hook converts
                // to radians for limb angles, so body and limbs share one pose.
                FlightComponent flight = EntityComponents.FLIGHT.get(player);
                if (flight != null) {
                    float roll = flight.getBodyRoll(tickDelta);
                    float pitch = flight.getBodyPitch(tickDelta);
                    if (Math.abs(roll) > THRESHOLD || Math.abs(pitch) > THRESHOLD) {
                        // Pitch is applied before the negated roll, so the body tips about X first
                        // and then banks about Z; swapping the two calls changes the final
                        // orientation, because rotations do not commute.
                        matrices.method_22904(0.0, center, 0.0);
                        // Apply Pitch (X axis)
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(pitch));
                        // Apply Roll (Z axis), inverted
                        matrices.method_22907(class_7833.field_40718.rotationDegrees(-roll));
                        matrices.method_22904(0.0, -center, 0.0);
                    }
                }
            }
        }
    }

    @Inject(method = "renderArm", at = @At("HEAD"), cancellable = true)
    public void thematic$renderGeckoArms(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, class_630 arm, class_630 sleeve, CallbackInfo ci) {
        // Only when the item in slot field_6174 is ThematicArmor does this take over first-person
        // arm drawing; otherwise vanilla renderArm runs unchanged.
        class_1799 stack = player.method_6118(class_1304.field_6174);
        if (stack.method_7909() instanceof ThematicArmor) {
            class_591<class_742> playerEntityModel = this.method_4038();
            // An identity check against field_3401 decides which side is being drawn, and the
            // result is passed on to the compat renderer.
            boolean rightArm = arm == playerEntityModel.field_3401;
            this.method_4218(player);
            // Before cancelling, the model is reset: these fields are cleared, method_17087 runs
            // with all-zero inputs, and field_3654 is zeroed on the arm and the sleeve, so the
            // parts the compat call receives carry no leftover rotation from earlier posing.
            playerEntityModel.field_3447 = 0.0F;
            playerEntityModel.field_3400 = false;
            playerEntityModel.field_3396 = 0.0F;
            playerEntityModel.method_17087(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
            arm.field_3654 = 0.0F;
            sleeve.field_3654 = 0.0F;
            ci.cancel();

            // Vanilla arm drawing is cancelled in this case, so this call is the only thing that
            // draws the arm.
            PalladiumCompat.renderFirstPersonPalladiumCompat(player, stack, matrices, vertexConsumers, light, arm, rightArm);
        }
    }

    @Inject(method = "renderLabelIfPresent(Lnet/minecraft/entity/Entity;Lnet/minecraft/text/Text;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;I)V", at = @At("HEAD"), cancellable = true)
    public void thematic$customLabels(class_1297 entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Labels are changed only when hideNameTagsIfFar is on; otherwise every label takes the
        // vanilla path.
        if (!Thematic.config.hideNameTagsIfFar()) return;

        class_310 client = class_310.method_1551();
        // Returning here leaves the label shown when client state, the entity or its name is
        // missing. It is also left shown when the entity's display name string equals the local
        // player's own, so labels with that name are never hidden.
        if (client == null || client.field_1724 == null || entity == null || entity.method_5476() == null || entity.method_5476().getString().equals(client.field_1724.method_5476().getString())) return;

        // The anonymous passive hides a player's label at any distance, and this check comes
        // before the suit-only filter below.
        if (entity instanceof class_1657 player && ThematicHelper.hasPassive(player, "anonymous")) {
            ci.cancel();
            return;
        }

        // With onlyHideNameTagsWithSuits on, living entities without Thematic armor keep their
        // labels; entities that are not living skip this check.
        if (Thematic.config.onlyHideNameTagsWithSuits() && entity instanceof class_1309 livingEntity && ThematicHelper.getArmor(livingEntity) == null) return;

        // The label is hidden when method_5739 to the entity is strictly greater than the
        // NAME_TAG_DISTANCE rule value, unless the viewer has a team and method_5722 is true for
        // the entity. With the rule at 32, 40 hides the label and 32 does not.
        if (client.field_1687 != null && client.field_1724.method_5739(entity) > client.field_1687.method_8450().method_20746(ThematicGameRules.NAME_TAG_DISTANCE).method_20763() && (client.field_1724.method_5781() == null || !client.field_1724.method_5722(entity))) {
            ci.cancel();
        }

        // Separately from distance, the label is hidden for players with the field_5905 effect, an
        // active InvisibilityAbility, or any of the four named abilities; this check still runs
        // after a distance cancel.
        if (entity instanceof class_1657 player && (player.method_6059(class_1294.field_5905) || AbilityUtils.isInstanceActive(player, InvisibilityAbility.class) || AbilityUtils.isActive(player, "shadow_veil") || AbilityUtils.isActive(player, "mothers_training") || AbilityUtils.isActive(player, "grandfathers_training") || AbilityUtils.isActive(player, "stealth"))) {
            ci.cancel();
        }

    }
}
