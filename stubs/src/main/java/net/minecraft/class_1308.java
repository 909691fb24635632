// Stand-in for Minecraft (the host game): only what the mod calls. Mob entity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    private class_1309 target;

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    /** The mob's own AI step. */
    protected void method_5958() {
    }

    @Override
    protected void tickAi() {
        method_5958();
    }

    /** A melee hit for the attack-damage attribute, swinging the arm. */
    public boolean method_6121(class_1297 target) {
        field_6252 = true;
        field_6279 = 0;
        return target.method_5643(method_48923().method_48812(this), (float) method_26825(class_5134.field_23721));
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26867(class_5134.field_23716).method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724).method_26867(class_5134.field_23718).method_26868(class_5134.field_23717, 16.0);
    }
}
