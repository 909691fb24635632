package bond.thematic.api.mixin.core.client;

import bond.thematic.api.event.EventBus;
import bond.thematic.api.flight.FlightPoseTracker;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.flight.FlightComponent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin for PlayerEntityModel to enable flight pose rendering.
 * Modifies the limb angles at the RETURN of setAngles.
 */
@Mixin(class_591.class)
public abstract class PlayerEntityModelMixin<T extends class_1309> extends class_572<T> {

    /**
     * In radians, unlike the 0.5 degree threshold in the renderer; 0.05 rad is about 2.9 degrees.
     * Below it on both axes, flight leaves these parts at zero.
     */
    private static final float TILT_THRESHOLD = 0.05f;
    private static final float ARM_PITCH_FACTOR = 0.9f;      // How much body pitch affects arms
    private static final float ARM_ROLL_CROSS_FACTOR = 0.25f; // Keeps arms closer to body when rolling
    private static final float ARM_BASE_ROLL = -0.15f;       // Base roll angle for the arms
    private static final float ARM_ROLL_FACTOR = 0.4f;       // How much body roll rotates arms
    private static final float LEG_PITCH_FACTOR = 0.4f;      // How much pitch affects legs
    private static final float LEG_ROLL_FACTOR = 0.5f;       // How much roll affects legs
    
    public PlayerEntityModelMixin(class_630 root) {
        super(root);
    }

    /**
     * Runs at RETURN so these writes replace whatever the base setAngles computed this frame;
     * values set earlier would be overwritten by it.
     */
    @Inject(method = "setAngles(Lnet/minecraft/entity/LivingEntity;FFFFF)V", at = @At("RETURN"))
    public void thematic$setFlightAngles(T livingEntity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch, CallbackInfo ci) {
        // Non-players get null, so isFlying is false and only the event reset can apply to them.
        class_1657 player = livingEntity instanceof class_1657 ? (class_1657) livingEntity : null;
        
        boolean isFlying = player != null && FlightPoseTracker.isFlying(player);
        float rollRad = 0f;
        float pitchRad = 0f;
        
        if (isFlying) {
            FlightComponent flight = EntityComponents.FLIGHT.get(player);
            
            if (flight != null) {
                // Both angles arrive in degrees and become radians, e.g. 30 degrees gives about
                // 0.524 rad. If the component is missing they stay 0, so the flight branch below
                // only zeroes parts.
                float roll = flight.getBodyRoll(class_310.method_1551().method_1488());
                float pitch = flight.getBodyPitch(class_310.method_1551().method_1488());
                rollRad = roll * ((float)Math.PI / 180f);
                pitchRad = pitch * ((float)Math.PI / 180f);
            }
        }
        
        // Disable limb animations when the limb animation event requests it
        // This overrides any movement calculations
        if (EventBus.fireLimbAnimationEvent(livingEntity)) {
            // Reset legs, body, head and arms to neutral
            this.field_3397.field_3654 = 0.0F;
            this.field_3392.field_3654 = 0.0F;
            this.field_3397.field_3675 = 0.0F;
            this.field_3392.field_3675 = 0.0F;
            this.field_3397.field_3674 = 0.0F;
            this.field_3392.field_3674 = 0.0F;
            this.field_3391.field_3654 = 0.0F;
            this.field_3391.field_3674 = 0.0F;
            this.field_3398.field_3654 = 0.0F;
            this.field_3398.field_3674 = 0.0F;
            this.field_27433.field_3654 = 0.0F;
            this.field_3401.field_3654 = 0.0F;
            this.field_27433.field_3675 = 0.0F;
            this.field_3401.field_3675 = 0.0F;
            this.field_27433.field_3674 = 0.0F;
            this.field_3401.field_3674 = 0.0F;
        }
        
        // Override leg/arm animations for flight
        if (isFlying) {
            
            // ZERO OUT limb swing (prevents running leg movement during flight)
            this.field_3397.field_3654 = 0.0F;
            // This block runs after the event reset, so while flying it decides the final leg
            // values.
            this.field_3392.field_3654 = 0.0F;
            this.field_3397.field_3675 = 0.0F;
            this.field_3392.field_3675 = 0.0F;
            this.field_3397.field_3674 = 0.0F;
            this.field_3392.field_3674 = 0.0F;
            this.field_3391.field_3654 = 0.0F;
            this.field_3391.field_3674 = 0.0F;
            
            // Arm rotation based on body pitch and roll (only while the hand isn't swinging)
            if (!livingEntity.field_6252) {
                // Reset arms to neutral base
                this.field_27433.field_3654 = 0.0F;
                // Reached only when field_6252 is false, so during a swing the arms keep the
                // angles the base method set.
                this.field_3401.field_3654 = 0.0F;
                this.field_27433.field_3675 = 0.0F;
                this.field_3401.field_3675 = 0.0F;
                this.field_27433.field_3674 = 0.0F;
                this.field_3401.field_3674 = 0.0F;
                
                // Apply rotation when tilted
                // Check roll and pitch independently
                if (Math.abs(rollRad) > TILT_THRESHOLD || Math.abs(pitchRad) > TILT_THRESHOLD) {
                    // Arms rotate with body pitch and roll
                    this.field_3401.field_3654 = pitchRad * ARM_PITCH_FACTOR + rollRad * ARM_ROLL_CROSS_FACTOR;
                    // The base roll is mirrored, +0.15 here and -0.15 on field_27433, while the
                    // roll term is the same for both. With roll 0.2 this gives 0.23 and -0.07.
                    this.field_3401.field_3674 = -ARM_BASE_ROLL + rollRad * ARM_ROLL_FACTOR;
                    this.field_27433.field_3654 = pitchRad * ARM_PITCH_FACTOR - rollRad * ARM_ROLL_CROSS_FACTOR;
                    this.field_27433.field_3674 = ARM_BASE_ROLL + rollRad * ARM_ROLL_FACTOR;
                    
                    // Legs follow body tilt to maintain stable flying pose
                    // When rolling, both legs roll in the same direction (not mirrored)
                    this.field_3397.field_3654 = pitchRad * LEG_PITCH_FACTOR;
                    this.field_3392.field_3654 = pitchRad * LEG_PITCH_FACTOR;
                    this.field_3397.field_3674 = rollRad * LEG_ROLL_FACTOR;
                    this.field_3392.field_3674 = rollRad * LEG_ROLL_FACTOR;
                }
            }
        }
    }
}
