// Stand-in for Fabric API (the host's event system): only what the mod calls.
// The invoker is rebuilt from the current listener array (empty when none) at every register.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.function.Function;

public final class EventFactory {
    private EventFactory() {
    }

    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>() {
            @SuppressWarnings("unchecked")
            private T[] listeners = (T[]) Array.newInstance(type, 0);

            {
                invoker = invokerFactory.apply(listeners);
            }

            @Override
            public synchronized void register(T listener) {
                listeners = Arrays.copyOf(listeners, listeners.length + 1);
                listeners[listeners.length - 1] = listener;
                invoker = invokerFactory.apply(listeners);
            }
        };
    }
}
