// Stand-in for Minecraft (the host game): only what the mod calls. Persistent projectile (arrow-like):
// falls, deals ceil(speed x damage) to the entity it hits, sticks in the block it hits.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1666 field_7572;
    public boolean field_7588;
    public int field_7574;
    private double damage = 2.0;
    private boolean critical;
    private byte pierceLevel;
    private int inGroundTime;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
    }

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return damage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public void method_7451(byte pierceLevel) {
        this.pierceLevel = pierceLevel;
    }

    protected abstract class_1799 method_7445();

    protected class_3414 method_7440() {
        return class_3417.field_27853;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7588) {
            if (++inGroundTime >= 1200) method_31472();
            return;
        }
        moveAndCollide();
        if (field_7588) method_18799(class_243.field_1353);
        if (method_31481() || field_7588) return;
        class_243 v = method_18798().method_1021(0.99);
        method_18799(method_5740() ? v : v.method_1023(0, 0.05, 0));
    }

    @Override
    protected void method_7454(class_3966 hit) {
        // Unlike Minecraft, the critical flag adds no random bonus here and pierceLevel is
        // ignored, so the projectile is removed after its first entity hit, even when the damage
        // is refused.
        int amount = class_3532.method_15384(class_3532.method_15350(method_18798().method_1033() * damage, 0, Integer.MAX_VALUE));
        hit.method_17782().method_5643(method_48923().method_48811(this, method_24921()), amount);
        method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        field_7588 = true;
        method_18799(hit.method_17784().method_1020(method_19538()));
        method_5783(method_7440(), 1.0f, 1.0f);
    }

    /** Pickup rule (only DISALLOWED is called). */
    public enum class_1666 {
        field_7592
    }
}
