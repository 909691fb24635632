/*
 * Checks the streak particle from registration to removal. The effect reports the registered
 * particle type, the factory registry builds a StreakParticle from it with the SPRITES provider,
 * and the particle is rendered into an eight-vertex buffer and ticked until it is removed. A
 * second test writes an AngularColoredParticleEffect to a class_2540 buffer, reads it back through
 * its type, and checks how its angles interpolate. Both tests use the render helper and sq. The
 * first test calls Launcher.boot() before any registry lookup.
 */
package bond.thematic.api.registries.particle.sprite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bond.thematic.api.registries.particle.effect.AngularColoredParticleEffect;

import host.Launcher;

import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.fabricmc.fabric.impl.client.particle.ParticleFactoryRegistryImpl;
import net.minecraft.class_1058;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_3999;
import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_707;
import net.minecraft.class_7923;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class StreakParticleTest {
    // One sprite per age, side by side on the atlas.
    private static final FabricSpriteProvider SPRITES = (age, maxAge) -> new class_1058(age / 16f, (age + 1) / 16f, 0f, 1f);

    /** R1: the registered factory makes a full-bright, double-sided streak that lives eight ticks. */
    @Test
    void spawnedStreakIsColouredFullBrightAndDoubleSidedForEightTicks() throws Exception {
        Launcher.boot();
        // Colour (1, 0.5, 0.25), alpha 0.75, then two angle triples. The particle takes roll, yaw
        // and pitch from the first triple (10, 90, -90), as the next assertions show.
        AngularColoredParticleEffect effect = new AngularColoredParticleEffect(new Vector3f(1f, 0.5f, 0.25f), 0.75f, new Vector3f(10, 90, -90), new Vector3f(0, 80, -80));
        assertSame(class_7923.field_41180.method_10223(new class_2960("thematic", "streak")), effect.method_10295());
        // Passing SPRITES lets the sprite chosen for each age be read back from the u coordinate.
        class_707<AngularColoredParticleEffect> factory = ParticleFactoryRegistryImpl.INSTANCE.createFactory(effect.method_10295(), SPRITES);

        // The first three numbers are the position (10.5, 64, -3). The last three are non-zero,
        // yet the check after eight ticks shows the streak has not moved.
        StreakParticle streak = assertInstanceOf(StreakParticle.class, factory.method_3090(effect, new class_638(), 10.5, 64, -3, 1, 1, 1));
        assertEquals(List.of(10f, 90f, -90f), List.of(streak.roll, streak.yaw, streak.pitch));
        assertSame(class_3999.field_17829, streak.method_18122());

        // Anonymous subclass with an instance initializer, so the position is set at construction.
        // (10, 63, -3) puts the particle at offset (0.5, 1, 0).
        class_4184 camera = new class_4184() {{
            method_19322(new class_243(10, 63, -3));
        }};
        List<class_287.Vertex> drawn = render(streak, camera);
        // Four corners for the front face and the same four again for the back face, which makes
        // the streak visible from both sides.
        assertEquals(8, drawn.size());
        for (int i = 0; i < 8; i++) {
            class_287.Vertex v = drawn.get(i);
            assertEquals(List.of(1f, 0.5f, 0.25f, 0.75f), List.of(v.red(), v.green(), v.blue(), v.alpha()));
            // 240 in both the low and the high 16 bits: 240 | 15728640 = 15728880.
            assertEquals(240 | 240 << 16, v.light());
            // Each corner is scale·√2 from the particle, which sits at (0.5, 1, 0) from the camera.
            assertEquals(0.1 * Math.sqrt(2), Math.sqrt(sq(v.x() - 0.5) + sq(v.y() - 1) + sq(v.z())), 1e-5);
            // The back face is the front one in reverse order.
            class_287.Vertex back = drawn.get(7 - i);
            // Index 7 - i pairs vertex 0 with 7, 1 with 6, and so on. Only position and uv are
            // compared, because the colour asserts above already cover every vertex.
            assertEquals(List.of(v.x(), v.y(), v.z(), v.u(), v.v()), List.of(back.x(), back.y(), back.z(), back.u(), back.v()));
        }
        // At age 0 the first vertex has u = 0/16 and v = 1.
        assertEquals(List.of(0f, 1f), List.of(drawn.get(0).u(), drawn.get(0).v()));

        // All eight ticks must leave the particle alive. method_3086 turns false only on the ninth
        // call, below.
        for (int tick = 1; tick <= 8; tick++) {
            streak.method_3070();
            assertTrue(streak.method_3086(), "alive after tick " + tick);
        }
        // Eight ticks on, the sprite is the one for age 8 and the streak has not moved.
        class_287.Vertex first = render(streak, camera).get(0);
        // u = 8/16 shows the sprite is chosen from the current age at render time, not fixed at
        // spawn.
        assertEquals(8 / 16f, first.u());
        // The first corner's x equals its value before ticking, within 1e-9.
        assertEquals(drawn.get(0).x(), first.x(), 1e-9);
        streak.method_3070();
        assertFalse(streak.method_3086(), "removed on the ninth tick");
    }

    /** The effect travels in a packet buffer through its type, and lerps its angles by tick. */
    @Test
    void effectCrossesPacketBufferAndLerpsAngles() {
        // First triple (30, 180, 20), second triple (10, 170, 0). The lerps below show that tick 0
        // yields the second triple and tick 1 the first.
        AngularColoredParticleEffect sent = new AngularColoredParticleEffect(new Vector3f(0.2f, 0.4f, 0.6f), 0.5f, new Vector3f(30, 180, 20), new Vector3f(10, 170, 0));
        class_2540 buf = new class_2540();
        sent.method_10294(buf);
        // Decoded through TYPE's factory rather than a constructor, so the check covers the type's
        // wiring as well as the byte layout.
        AngularColoredParticleEffect read = AngularColoredParticleEffect.TYPE.method_10298().method_10297(AngularColoredParticleEffect.TYPE, buf);
        assertEquals(List.of(0.2f, 0.4f, 0.6f, 0.5f), List.of(read.getRed(), read.getGreen(), read.getBlue(), read.getAlpha()));
        assertEquals(List.of(10f, 170f, 0f), List.of(read.getLerpedRoll(0), read.getLerpedYaw(0), read.getLerpedPitch(0)));
        // Halfway, each angle is the mean of its pair: (10+30)/2 = 20, (170+180)/2 = 175, (0+20)/2
        // = 10.
        assertEquals(List.of(20f, 175f, 10f), List.of(read.getLerpedRoll(0.5f), read.getLerpedYaw(0.5f), read.getLerpedPitch(0.5f)));
        assertEquals(List.of(30f, 180f, 20f), List.of(read.getLerpedRoll(1), read.getLerpedYaw(1), read.getLerpedPitch(1)));
    }

    private static List<class_287.Vertex> render(StreakParticle streak, class_4184 camera) {
        // Sized for the eight vertices one streak emits.
        class_287 buffer = new class_287(8);
        streak.method_3074(buffer, camera, 0.5f);
        return buffer.vertices();
    }

    private static double sq(double d) {
        return d * d;
    }
}
