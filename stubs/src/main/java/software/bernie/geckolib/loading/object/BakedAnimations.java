// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// The animations of one animation file, by name.
package software.bernie.geckolib.loading.object;

import software.bernie.geckolib.core.animation.Animation;

import java.util.Map;

public record BakedAnimations(Map<String, Animation> animations) {
    public Animation getAnimation(String name) {
        return animations.get(name);
    }
}
