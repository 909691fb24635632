// Stand-in for Minecraft (the host game): only what the mod calls. Registry: entries by identifier (kept by class_2370).
package net.minecraft;

import java.util.Optional;

public interface class_2378<T> extends Iterable<T> {
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (((class_2370<V>) registry).entries.putIfAbsent(id, entry) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        return entry;
    }

    T method_10223(class_2960 id);

    Optional<T> method_17966(class_2960 id);

    class_2960 method_10221(T entry);

    boolean method_10250(class_2960 id);
}
