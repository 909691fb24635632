// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animName) {
        stages.add(new Stage(animName, false));
        return this;
    }

    public RawAnimation thenLoop(String animName) {
        stages.add(new Stage(animName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    /**
     * Stage keeps a boolean, not GeckoLib's LoopType and wait ticks.
     */
    public record Stage(String animationName, boolean loop) {
    }
}
