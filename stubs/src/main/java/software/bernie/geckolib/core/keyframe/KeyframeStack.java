// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// The keyframes of one bone channel, per axis.
package software.bernie.geckolib.core.keyframe;

import java.util.List;

public record KeyframeStack<T extends Keyframe<?>>(List<T> xKeyframes, List<T> yKeyframes, List<T> zKeyframes) {
}
