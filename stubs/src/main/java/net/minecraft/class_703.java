// Stand-in for Minecraft (the host game): only what the mod calls. Particle: a short-lived
// point in a client world with a colour, an age and a lifetime.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    /** Age in ticks, and the lifetime after which the particle is removed. */
    protected int field_3866;
    protected int field_3847;
    /** Spin angle now and one tick earlier (radians). */
    protected float field_3839;
    protected float field_3857;
    protected float field_3861 = 1.0F;
    protected float field_3842 = 1.0F;
    protected float field_3859 = 1.0F;
    protected float field_3841 = 1.0F;
    private float width = 0.6F;
    private float height = 1.8F;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
        // A random lifetime of 4 to 40 ticks until the subclass sets its own.
        this.field_3847 = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    public void method_3084(float red, float green, float blue) {
        this.field_3861 = red;
        this.field_3842 = green;
        this.field_3859 = blue;
    }

    protected void method_3083(float alpha) {
        this.field_3841 = alpha;
    }

    /** Size of the collision box. */
    protected void method_3080(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Packed light used to draw the particle: the world's light at its block. */
    protected int method_3068(float tint) {
        return field_3851.method_22339(new class_2338(class_3532.method_15357(field_3874), class_3532.method_15357(field_3854), class_3532.method_15357(field_3871)));
    }

    /** One game tick: ages the particle and removes it once its lifetime is over. */
    public void method_3070() {
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
        }
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    public void method_3085() {
        this.dead = true;
    }

    public boolean method_3086() {
        return !dead;
    }
}
