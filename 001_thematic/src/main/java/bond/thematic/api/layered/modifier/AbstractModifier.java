package bond.thematic.api.layered.modifier;

import bond.thematic.api.layered.IAnimation;

/**
 * Wraps the animation below it in a {@code ModifierLayer}; by default passes everything through.
 */
public abstract class AbstractModifier implements IAnimation {
    protected IAnimation anim;

    public void setAnim(IAnimation anim) {
        this.anim = anim;
    }

    @Override
    public boolean isActive() {
        return anim != null && anim.isActive();
    }

    @Override
    public void tick() {
        if (anim != null) anim.tick();
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        return anim == null ? value : anim.get(track, tickDelta, value);
    }
}
