package bond.thematic.api.layered.modifier;

/**
 * Plays the animation below at a speed: 2 ticks it twice per tick, 0.5 every other tick, 0 holds it.
 */
public class SpeedModifier extends AbstractModifier {
    private final float speed;
    private float progress;

    public SpeedModifier(float speed) {
        this.speed = speed;
    }

    @Override
    public void tick() {
        progress += speed;
        while (progress >= 1) {
            super.tick();
            progress--;
        }
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        return super.get(track, progress + tickDelta * speed, value);
    }
}
