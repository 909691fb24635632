package bond.thematic.api.core.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A player animation: keyframes per track ("part.axis"), its length in ticks and whether it loops.
 * {@link #extraData} holds the animation's "name".
 */
public class KeyframeAnimation {
    public final Map<String, Object> extraData = new HashMap<>();
    public final int endTick;
    public final boolean isLooped;
    private final Map<String, List<KeyFrame>> tracks = new HashMap<>();

    public KeyframeAnimation(int endTick, boolean isLooped) {
        this.endTick = endTick;
        this.isLooped = isLooped;
    }

    /** Adds a keyframe; frames must come in tick order per track. */
    public void addKeyFrame(String track, float tick, float value) {
        tracks.computeIfAbsent(track, t -> new ArrayList<>()).add(new KeyFrame(tick, value));
    }

    public boolean hasTrack(String track) {
        return tracks.containsKey(track);
    }

    /** The track's value at a tick, linear between keyframes and held before the first and after the last. */
    public float sample(String track, float tick) {
        List<KeyFrame> frames = tracks.get(track);
        KeyFrame before = frames.get(0);
        for (KeyFrame frame : frames) {
            if (frame.tick() > tick) {
                if (frame == before) return frame.value();
                float progress = (tick - before.tick()) / (frame.tick() - before.tick());
                return before.value() + (frame.value() - before.value()) * progress;
            }
            before = frame;
        }
        return before.value();
    }

    private record KeyFrame(float tick, float value) {
    }
}
