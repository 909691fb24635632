// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.core.animation;

public class AnimationProcessor {
    /** An animation queued on a controller, with the loop it plays under. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
