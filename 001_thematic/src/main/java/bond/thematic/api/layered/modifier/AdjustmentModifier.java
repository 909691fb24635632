package bond.thematic.api.layered.modifier;

import java.util.Optional;
import java.util.function.Function;

/**
 * Adds a per-track offset to the animation below (the source gives none with an empty Optional).
 * With {@link #fadeOut}, when the animation below ends its last pose is held and blended back to
 * the value under the layer over that many ticks; then the layer ends.
 */
public class AdjustmentModifier extends AbstractModifier {
    private final Function<String, Optional<Float>> source;
    private int fadeOutLength;
    private int fadeOutAge;

    public AdjustmentModifier(Function<String, Optional<Float>> source) {
        this.source = source;
    }

    public void fadeOut(int ticks) {
        fadeOutLength = ticks;
    }

    @Override
    public boolean isActive() {
        return super.isActive() || fadeOutAge < fadeOutLength;
    }

    @Override
    public void tick() {
        if (super.isActive()) super.tick();
        else fadeOutAge++;
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        float adjusted = super.get(track, tickDelta, value) + source.apply(track).orElse(0f);
        if (super.isActive() || fadeOutLength == 0) return adjusted;
        float faded = Math.min(1, (fadeOutAge + tickDelta) / fadeOutLength);
        return adjusted + (value - adjusted) * faded;
    }
}
