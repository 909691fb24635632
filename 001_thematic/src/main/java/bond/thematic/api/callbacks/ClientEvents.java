/*
 * Holds JoinCallback, whose event passes the given packet to every registered listener in
 * registration order. Nothing is returned, so listeners cannot cancel or alter the call through a
 * result.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_2678;

public class ClientEvents {
    public interface JoinCallback {
        void interact(class_2678 packet);

        Event<JoinCallback> EVENT = EventFactory.createArrayBacked(JoinCallback.class, (listeners) -> (
                (packet) -> {
                    for (JoinCallback listener : listeners) {
                        listener.interact(packet);
                    }
                }
        ));
    }
}
