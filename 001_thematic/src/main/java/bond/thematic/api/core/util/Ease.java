package bond.thematic.api.core.util;

/**
 * Easing curves: each maps progress 0..1 to a blend factor 0..1.
 */
public enum Ease {
    OUTQUAD;

    public float invoke(float t) {
        return 1 - (1 - t) * (1 - t);
    }
}
