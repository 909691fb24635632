// Stand-in for Minecraft (the host game): only what the mod calls. Sprite billboard particle: a
// particle drawn as a square of a sprite, of a given scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    protected float field_17867 = 0.1F;
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public float method_18132(float tickDelta) {
        return field_17867;
    }

    protected void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    /** Takes the provider's sprite for the current age, while the particle is alive. */
    public void method_18142(class_4002 spriteProvider) {
        if (method_3086()) {
            method_18141(spriteProvider.method_18138(field_3866, field_3847));
        }
    }

    protected float method_18133() {
        return field_17886.method_4594();
    }

    protected float method_18134() {
        return field_17886.method_4577();
    }

    protected float method_18135() {
        return field_17886.method_4593();
    }

    protected float method_18136() {
        return field_17886.method_4575();
    }
}
