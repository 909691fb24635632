package bond.thematic.api.layered.modifier;

/**
 * Mirrors the animation below across the body: left and right parts swap, and yaw, roll and x
 * change sign.
 */
public class MirrorModifier extends AbstractModifier {
    private final boolean enabled;

    public MirrorModifier(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        if (!enabled) return super.get(track, tickDelta, value);
        String mirrored = track.startsWith("left") ? "right" + track.substring(4)
                : track.startsWith("right") ? "left" + track.substring(5) : track;
        boolean flip = track.endsWith(".yaw") || track.endsWith(".roll") || track.endsWith(".x");
        float result = super.get(mirrored, tickDelta, flip ? -value : value);
        return flip ? -result : result;
    }
}
