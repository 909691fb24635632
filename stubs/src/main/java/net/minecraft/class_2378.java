// Stand-in for Minecraft (the host game): only what the mod calls. Registry: entries by identifier, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class class_2378<T> implements Iterable<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return entry;
    }

    public T method_10223(class_2960 id) {
        return entries.get(id);
    }

    public Optional<T> method_17966(class_2960 id) {
        return Optional.ofNullable(entries.get(id));
    }

    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }

    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    @Override
    public java.util.Iterator<T> iterator() {
        return entries.values().iterator();
    }
}
