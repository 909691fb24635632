// Stand-in for Minecraft (the host game): only what the mod calls. Handled screens (client): the screen provider for each screen-handler type.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new ConcurrentHashMap<>();

    private class_3929() {
    }

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.putIfAbsent(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + type);
    }

    /** Stand-in: the provider registered for type, or null. */
    @SuppressWarnings("unchecked")
    public static <M extends class_1703> class_3930<M, ?> getProvider(class_3917<M> type) {
        return (class_3930<M, ?>) PROVIDERS.get(type);
    }

    /** Screen provider. */
    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
