// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// One baked animation: its length in ticks, how it loops, and the keyframes of each bone.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.keyframe.BoneAnimation;

public record Animation(String name, double length, LoopType loopType, BoneAnimation[] boneAnimations, Keyframes keyFrames) {
    public interface LoopType {
        LoopType PLAY_ONCE = new LoopType() {
        };
        LoopType HOLD_ON_LAST_FRAME = new LoopType() {
        };
        LoopType LOOP = new LoopType() {
        };
    }

    /** The animation's non-bone keyframes (sounds, particles, instructions); the stand-in reads none. */
    public record Keyframes() {
    }
}
