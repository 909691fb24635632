package bond.thematic.api.layered;

import bond.thematic.api.core.data.KeyframeAnimation;

/**
 * Plays a {@link KeyframeAnimation} from a start tick: one tick per client tick, back to the start
 * of a looped animation at its end, otherwise stopped there. Tracks the animation lacks pass the
 * value below through.
 */
public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private int currentTick;
    private boolean running = true;

    public KeyframeAnimationPlayer(KeyframeAnimation data, int startTick) {
        this.data = data;
        this.currentTick = startTick;
    }

    @Override
    public boolean isActive() {
        return running;
    }

    @Override
    public void tick() {
        if (!running) return;
        if (++currentTick > data.endTick) {
            if (data.isLooped) currentTick = 0;
            else running = false;
        }
    }

    @Override
    public float get(String track, float tickDelta, float value) {
        if (!data.hasTrack(track)) return value;
        return data.sample(track, running ? currentTick + tickDelta : data.endTick);
    }
}
