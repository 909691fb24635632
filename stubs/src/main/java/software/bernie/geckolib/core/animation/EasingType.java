// Stand-in for GeckoLib (the host's animation library): only what the mod calls. How a keyframe eases to its value (the stand-in names none).
package software.bernie.geckolib.core.animation;

public interface EasingType {
}
