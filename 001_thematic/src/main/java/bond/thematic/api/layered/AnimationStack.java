package bond.thematic.api.layered;

import java.util.ArrayList;

/**
 * A player's animation layers in priority order: a higher priority is applied later, over the
 * lower ones. Finished layers are dropped on tick.
 */
public class AnimationStack implements IAnimation {
    private final ArrayList<Layer> layers = new ArrayList<>();

    /** Adds a layer after every layer of the same or a lower priority. */
    public synchronized void addAnimLayer(int priority, IAnimation layer) {
        int index = 0;
        while (index < layers.size() && layers.get(index).priority() <= priority) index++;
        layers.add(index, new Layer(priority, layer));
    }

    /** Removes every layer at that priority; true when one was removed. */
    public synchronized boolean removeLayer(int priority) {
        return layers.removeIf(layer -> layer.priority() == priority);
    }

    @Override
    public synchronized boolean isActive() {
        return layers.stream().anyMatch(layer -> layer.animation().isActive());
    }

    @Override
    public synchronized void tick() {
        layers.forEach(layer -> layer.animation().tick());
        layers.removeIf(layer -> !layer.animation().isActive());
    }

    @Override
    public synchronized float get(String track, float tickDelta, float value) {
        for (Layer layer : layers) {
            if (layer.animation().isActive()) value = layer.animation().get(track, tickDelta, value);
        }
        return value;
    }

    private record Layer(int priority, IAnimation animation) {
    }
}
