// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// One keyframe: the value an axis reaches at a time in ticks.
package software.bernie.geckolib.core.keyframe;

public record Keyframe(double time, double value) {
}
