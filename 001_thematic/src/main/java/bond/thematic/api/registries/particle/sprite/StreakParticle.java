/*
 * A client-side billboard particle that draws a short-lived, fully lit, colored sprite quad with a
 * fixed orientation built from yaw and pitch instead of facing the camera. The nested factory
 * creates each particle and copies color, alpha and angles from an AngularColoredParticleEffect.
 * Those values must be set after construction and before the first render, because the render
 * method reads yaw and pitch on every frame. Each tick advances the sprite frame until the
 * lifetime runs out, and rendering rebuilds the rotation and emits a double-sided quad.
 */
package bond.thematic.api.registries.particle.sprite;

import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_4184;
import net.minecraft.class_4588;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@Environment(EnvType.CLIENT)
public class StreakParticle extends class_4003 {

    public final class_4002 spriteProvider;

    /**
     * Yaw and pitch are in degrees and only shape the rotation in the render method. The factory
     * fills in all three values.
     */
    public float roll, yaw, pitch;


    public class_243 camera;

    protected StreakParticle(class_638 clientWorld, double x, double y, double z, class_4002 spriteProvider) {
        super(clientWorld, x, y, z);
        this.spriteProvider = spriteProvider;
        this.method_18142(spriteProvider);

        // The lifetime is eight ticks, counted against the age in the tick method.
        this.field_3847 = 8;
        this.field_17867 = 0.1F;
        // A random angle in [0, 2π) radians, stored as both the current and previous angle. The
        // interpolation in the render method therefore gives the same value on every frame.
        float angle = (float) Math.random() * 6.2831855F;
        this.field_3839 = angle;
        this.field_3857 = angle;
        this.method_3080(1F, 1F);
    }


    @Override
    public int method_3068(float tint) {
        // Packs 240 into both 16-bit halves (240 + 240·65536 = 15728880). The sprite renders at
        // the same light level whatever the surroundings.
        return 240 | 240 << 16;
    }

    @Override
    public void method_3070() {
        // The age is compared before it is incremented. Ages 0 to 7 advance the sprite frame, and
        // the ninth call, when the age is 8, removes the particle.
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        } else {
            this.method_18142(this.spriteProvider);
        }
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {

        Quaternionf quaternionf = new Quaternionf(0.0f, 0.0f, 0.0f, 1.0f);
        // Each factor is a half-angle quaternion, and 0.0174533 converts degrees to radians. With
        // yaw 0, the angle is −90°, the half-angle is −45°, and the Y component is about −0.7071
        // with w about 0.7071.
        quaternionf.mul(new Quaternionf(0.0f, (float) Math.sin((((yaw - 90) * 0.5) * 0.0174533)), 0.0f, (float) Math.cos((((yaw - 90) * 0.5) * 0.0174533))));
        quaternionf.mul(new Quaternionf(0.0f, 0.0f, (float) Math.sin((((pitch + 90) * 0.5) * 0.0174533)), (float) Math.cos((((pitch + 90) * 0.5) * 0.0174533))));

        //Static 45 degree angle
        quaternionf.mul(new Quaternionf(0.0f, (float) Math.sin((((45 * 2) * 0.5) * 0.0174533)), 0.0f, (float) Math.cos((((45 * 2) * 0.5) * 0.0174533))));

        this.camera = camera.method_19326();

        // This angle is already in radians, so it is halved with no degree conversion. It is
        // skipped only when the angle is exactly zero.
        if (this.field_3839 != 0.0f) {
            float angle = class_3532.method_16439(tickDelta, this.field_3857, this.field_3839);
            quaternionf.mul(new Quaternionf(0.0f, 0.0f, (float) Math.sin(angle * 0.5), (float) Math.cos(angle * 0.5)));
        }

        float scale = this.method_18132(tickDelta);
        float u0 = this.method_18133();
        float u1 = this.method_18134();
        float v0 = this.method_18135();
        float v1 = this.method_18136();
        int light = this.method_3068(tickDelta);

        // Vertices are placed relative to the camera position rather than in world coordinates.
        class_243 pos = new class_243(this.field_3874, this.field_3854, this.field_3871).method_1020(camera.method_19326());
        float x = (float) pos.field_1352;
        float y = (float) pos.field_1351;
        float z = (float) pos.field_1350;
        this.addVertex(vertexConsumer, quaternionf, x, y, z, -1.0F, -1.0F, scale, u0, v1, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, -1.0F, 1.0F, scale, u0, v0, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, 1.0F, 1.0F, scale, u1, v0, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, 1.0F, -1.0F, scale, u1, v1, light);
        // The same four corners are emitted again in reverse winding, so the quad is visible from
        // both sides.
        this.addVertex(vertexConsumer, quaternionf, x, y, z, 1.0F, -1.0F, scale, u1, v1, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, 1.0F, 1.0F, scale, u1, v0, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, -1.0F, 1.0F, scale, u0, v0, light);
        this.addVertex(vertexConsumer, quaternionf, x, y, z, -1.0F, -1.0F, scale, u0, v1, light);
    }

    private void addVertex(class_4588 vertexConsumer, Quaternionf quaternion, float x, float y, float z, float offsetX, float offsetY, float scale, float u, float v, int light) {
        // The corner offset (±1, ±1) is rotated first and then scaled. The corner therefore lies
        // scale units from the center along each of the quad's own axes.
        Vector3f vec = new Vector3f(offsetX, offsetY, 0.0F);
        vec.rotate(quaternion);
        vec.mul(scale);
        vec.add(x, y, z);
        vertexConsumer.method_22912(vec.x(), vec.y(), vec.z())
                .method_22913(u, v)
                .method_22915(this.field_3861, this.field_3842, this.field_3859, this.field_3841)
                .method_22916(light)
                .method_1344();
    }


    @Override
    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    @Environment(EnvType.CLIENT)
    public static class Factory implements class_707<AngularColoredParticleEffect> {
        public final class_4002 spriteProvider;

        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        @Override
        public class_703 method_3090(AngularColoredParticleEffect parameters, class_638 clientWorld, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            StreakParticle streakParticle = new StreakParticle(clientWorld, x, y, z, this.spriteProvider);
            streakParticle.method_3084(parameters.getRed(), parameters.getGreen(), parameters.getBlue());
            streakParticle.method_3083(parameters.getAlpha());
            // Each angle is read with an interpolation argument of 1.
            streakParticle.roll = parameters.getLerpedRoll(1);
            streakParticle.yaw = parameters.getLerpedYaw(1);
            streakParticle.pitch = parameters.getLerpedPitch(1);
            return streakParticle;
        }
    }
}
