// Stand-in for GeckoLib (the host's animation library): only what the mod calls.
// A named controller: a state handler picks the looping animation; triggered animations play over it.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

import java.util.HashMap;
import java.util.Map;

public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    protected RawAnimation triggeredAnimation;
    protected RawAnimation currentRawAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        this.stateHandler = stateHandler;
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this(animatable, "base_controller", transitionTickTime, stateHandler);
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        triggeredAnimation = animation;
        return true;
    }

    public RawAnimation getTriggeredAnimation() {
        return triggeredAnimation;
    }

    public void setAnimation(RawAnimation animation) {
        currentRawAnimation = animation;
    }

    /** Runs the state handler once, as a render frame would. */
    public PlayState handle(AnimationState<T> state) {
        state.controller = this;
        return stateHandler.handle(state);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected double tickOffset;
    protected boolean shouldResetTick;
    protected double animationSpeed = 1;

    /** The animation playing now, set as a render frame plays it; null until then (the stand-in draws no frames). */
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    /** Drops the playing animation; the next frame starts again from its first tick. */
    public void forceAnimationReset() {
        currentAnimation = null;
        shouldResetTick = true;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        animationSpeed = speed;
        return this;
    }
}
