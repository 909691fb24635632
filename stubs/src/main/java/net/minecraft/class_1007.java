// Stand-in for Minecraft (the host game): only what the mod calls. Player renderer: a player model with thin ("slim") or wide arms.
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 ctx, boolean slim) {
        super(ctx, new class_591<>(new class_630(), slim), 0.5f);
    }

    /** The model's pose for this player: a spectator shows the head alone. */
    protected void method_4218(class_742 player) {
        class_591<class_742> model = method_4038();
        boolean body = !player.method_7325();
        model.field_3391.field_3665 = body;
        model.field_3401.field_3665 = body;
        model.field_27433.field_3665 = body;
        model.field_3397.field_3665 = body;
        model.field_3392.field_3665 = body;
    }
}
