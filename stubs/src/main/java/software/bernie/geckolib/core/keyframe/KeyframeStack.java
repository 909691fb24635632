// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// The keyframes of one bone channel, per axis.
package software.bernie.geckolib.core.keyframe;

import java.util.List;

public record KeyframeStack(List<Keyframe> xKeyframes, List<Keyframe> yKeyframes, List<Keyframe> zKeyframes) {
}
