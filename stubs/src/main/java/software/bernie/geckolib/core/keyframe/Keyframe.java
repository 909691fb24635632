// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// One keyframe: it lasts length ticks, going from startValue to endValue.
package software.bernie.geckolib.core.keyframe;

import com.eliotlash.mclib.math.IValue;
import software.bernie.geckolib.core.animation.EasingType;

import java.util.List;

public record Keyframe<T extends IValue>(double length, T startValue, T endValue, EasingType easingType, List<T> easingArgs) {
}
