// Stand-in for Minecraft (the host game): only what the mod calls. Game rules of a world: each
// registered rule, by its key, holds a value made from the rule's type on first use.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class class_1928 {
    private static final Map<class_4313<?>, class_4314<?>> TYPES = new ConcurrentHashMap<>();
    private final Map<class_4313<?>, Object> rules = new ConcurrentHashMap<>();

    /** Registers a rule; its name must be new. */
    public static <T extends class_4315<T>> class_4313<T> method_8359(String name, class_5198 category, class_4314<T> type) {
        class_4313<T> key = new class_4313<>(name, category);
        if (TYPES.putIfAbsent(key, type) != null) throw new IllegalStateException("Duplicate game rule " + name);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_4315<T>> T method_20746(class_4313<T> key) {
        class_4314<T> type = (class_4314<T>) TYPES.get(key);
        if (type == null) throw new IllegalArgumentException("Unknown game rule " + key.method_20771());
        return (T) rules.computeIfAbsent(key, k -> type.factory.get());
    }

    /** A rule's key: its name and category. */
    public record class_4313<T extends class_4315<T>>(String method_20771, class_5198 category) {
    }

    /** A rule's type: makes its value with the default. */
    public static class class_4314<T extends class_4315<T>> {
        private final Supplier<T> factory;

        public class_4314(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    /** A rule's value. */
    public abstract static class class_4315<T extends class_4315<T>> {
    }

    /** An integer rule. */
    public static class class_4312 extends class_4315<class_4312> {
        private int value;

        public class_4312(int value) {
            this.value = value;
        }

        public int method_20763() {
            return value;
        }

    }

    public enum class_5198 {
        field_24094, field_24095, field_24096, field_24097, field_24098, field_24099, field_24100
    }
}
