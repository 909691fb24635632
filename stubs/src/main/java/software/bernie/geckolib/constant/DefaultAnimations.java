// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.constant;

import net.minecraft.class_1309;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

public final class DefaultAnimations {
    public static final RawAnimation IDLE = RawAnimation.begin().thenLoop("misc.idle");
    public static final RawAnimation ATTACK_SWING = RawAnimation.begin().thenPlay("attack.swing");

    private DefaultAnimations() {
    }

    /** A controller named "Attack" that plays the animation while the entity swings its arm. */
    public static <T extends class_1309 & GeoAnimatable> AnimationController<T> genericAttackAnimation(T animatable, RawAnimation attack) {
        return new AnimationController<>(animatable, "Attack", 5,
                state -> animatable.field_6252 ? state.setAndContinue(attack) : PlayState.STOP);
    }
}
