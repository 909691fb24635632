package bond.thematic.api.layered.modifier;

import bond.thematic.api.core.util.Ease;

/**
 * Blends the animation below in over a number of ticks: each value goes from the value under the
 * layer to the animation's own as {@link #getAlpha} goes from 0 to 1.
 */
public abstract class AbstractFadeModifier extends AbstractModifier {
    protected final int length;
    private int age;

    protected AbstractFadeModifier(int length) {
        this.length = length;
    }

    /** A fade-in over lengthTicks, eased. */
    public static AbstractFadeModifier standardFadeIn(int lengthTicks, Ease ease) {
        return new AbstractFadeModifier(lengthTicks) {
            @Override
            protected float getAlpha(float progress) {
                return ease.invoke(progress);
            }
        };
    }

    /** The blend factor at a progress from 0 to 1. */
    protected abstract float getAlpha(float progress);

    @Override
    public void tick() {
        age++;
        super.tick();
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        float alpha = getAlpha(Math.min(1, (age + tickDelta) / length));
        return value + (super.get(track, tickDelta, value) - value) * alpha;
    }
}
