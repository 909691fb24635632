// Stand-in for Minecraft (the host game): only what the mod calls. Tag key, one per registry and id; holds the entries the host's data binds to it.
package net.minecraft;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class class_6862<T> {
    private static final Map<String, class_6862<?>> KEYS = new ConcurrentHashMap<>();
    /** Stand-in: the tag's entries. */
    public final Set<T> values = ConcurrentHashMap.newKeySet();

    private class_6862() {
    }

    @SuppressWarnings("unchecked")
    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return (class_6862<T>) KEYS.computeIfAbsent(registry + "/" + id, key -> new class_6862<>());
    }
}
