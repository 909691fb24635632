// Stand-in for Minecraft (the host game): only what the mod calls. Biped model: head, body, arms
// and legs taken from the root part; its pose is set each frame by method_17087.
package net.minecraft;

public class class_572<T extends class_1309> extends class_4592<T> {
    public final class_630 field_3398;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3397;
    public final class_630 field_3392;
    public float field_3447;
    public boolean field_3400;
    public float field_3396;

    public class_572(class_630 root) {
        field_3398 = root.method_32086("head");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** Shows or hides every part. */
    public void method_2805(boolean visible) {
        for (class_630 part : new class_630[] {field_3398, field_3391, field_3401, field_27433, field_3397, field_3392}) part.field_3665 = visible;
    }

    /** A model with bare parts. */
    public class_572() {
        this(new class_630());
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        method_17087(entity, limbAngle, limbDistance, animationProgress, headYaw, headPitch);
    }

    /**
     * Poses the model: the head turns by the head yaw and pitch (degrees); walking (limb angle and
     * distance) swings legs and arms in opposite phase; a sneaking body leans forward.
     */
    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_3398.field_3675 = (float) Math.toRadians(headYaw);
        field_3398.field_3654 = (float) Math.toRadians(headPitch);
        float swing = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
        field_3392.field_3654 = swing * 1.4f;
        field_3397.field_3654 = -swing * 1.4f;
        field_3401.field_3654 = -swing;
        field_27433.field_3654 = swing;
        field_3391.field_3654 = field_3400 ? 0.5f : 0f;
    }
}
