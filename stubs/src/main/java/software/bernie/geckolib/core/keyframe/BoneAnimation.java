// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.core.keyframe;

public record BoneAnimation(String boneName, KeyframeStack rotationKeyFrames, KeyframeStack positionKeyFrames, KeyframeStack scaleKeyFrames) {
}
