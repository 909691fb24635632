/*
 * Carries a coloured streak particle, registered as thematic:streak, that holds its red, green,
 * blue and alpha values plus its roll, yaw and pitch now and one tick earlier. CODEC defines the
 * data form, and both network directions use it: method_10294 writes the effect through CODEC, and
 * TYPE reads it back through the same CODEC. The getters give the colour, and they also blend each
 * angle between the previous and the current value at a partial tick.
 */
package bond.thematic.api.registries.particle.effect;

import bond.thematic.mod.Thematic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * A particle effect with a colour (red, green, blue from 0 to 1), an alpha and an orientation:
 * roll, yaw and pitch in degrees, now and one tick earlier, so the particle can take the angle of
 * a partial tick. Drawn by StreakParticle.
 */
public class AngularColoredParticleEffect implements class_2394 {
    /**
     * Turns a list into a vector only when it has exactly three numbers; any other length, such as
     * [1, 0], fails to decode with the list shown in the error.
     */
    private static final Codec<Vector3f> VECTOR = Codec.FLOAT.listOf().comapFlatMap(
            l -> l.size() == 3 ? DataResult.success(new Vector3f(l.get(0), l.get(1), l.get(2))) : DataResult.error(() -> "Expected 3 numbers: " + l),
            v -> List.of(v.x(), v.y(), v.z()));

    // Angles are [roll, yaw, pitch].
    public static final Codec<AngularColoredParticleEffect> CODEC = RecordCodecBuilder.create(i -> i.group(
            VECTOR.fieldOf("color").forGetter(e -> e.color),
            Codec.FLOAT.fieldOf("alpha").forGetter(e -> e.alpha),
            VECTOR.fieldOf("angles").forGetter(e -> e.angles),
            VECTOR.fieldOf("prev_angles").forGetter(e -> e.prevAngles)
    ).apply(i, AngularColoredParticleEffect::new));

    /**
     * Reading from the network decodes with CODEC, the same codec method_10294 writes with, so
     * both sides stay in step.
     */
    public static final class_2396<AngularColoredParticleEffect> TYPE = new class_2396<>(false, (type, buf) -> buf.method_49394(CODEC)) {
        @Override
        public Codec<AngularColoredParticleEffect> method_29138() {
            return CODEC;
        }
    };

    private final Vector3f color;
    private final float alpha;
    private final Vector3f angles;
    private final Vector3f prevAngles;

    /**
     * The vectors are copied, so a caller that changes its own Vector3f afterwards leaves this
     * effect unchanged.
     */
    public AngularColoredParticleEffect(Vector3f color, float alpha, Vector3f angles, Vector3f prevAngles) {
        this.color = new Vector3f(color);
        this.alpha = alpha;
        this.angles = new Vector3f(angles);
        this.prevAngles = new Vector3f(prevAngles);
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41180, new class_2960(Thematic.MOD_ID, "streak"), TYPE);
    }

    public class_2396<AngularColoredParticleEffect> method_10295() {
        return TYPE;
    }

    public void method_10294(class_2540 buf) {
        buf.method_49395(CODEC, this);
    }

    public float getRed() {
        return color.x();
    }

    public float getGreen() {
        return color.y();
    }

    public float getBlue() {
        return color.z();
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Blends from prevAngles to angles: with a previous roll of 10, a roll of 30 and a tickDelta
     * of 0.25, the result is 10 + 0.25 × 20 = 15.
     */
    public float getLerpedRoll(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevAngles.x(), angles.x());
    }

    public float getLerpedYaw(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevAngles.y(), angles.y());
    }

    public float getLerpedPitch(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevAngles.z(), angles.z());
    }
}
