// Stand-in for Minecraft (the host game): only what the mod calls. Brain: an entity's memory-driven AI, ticked by its owner (the stand-in's brain
// only keeps memories; SmartBrainLib's subclass runs sensors and behaviours).
package net.minecraft;

import com.mojang.serialization.Dynamic;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class class_4095<E extends class_1309> {
    private final Map<class_4140<?>, Object> memories = new HashMap<>();

    public void method_19542(class_3218 world, E entity) {
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> method_18904(class_4140<U> type) {
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> void method_18878(class_4140<U> type, U value) {
        memories.put(type, value);
    }

    public void method_18875(class_4140<?> type) {
        memories.remove(type);
    }

    /** Brain profile: makes an entity's brain. */
    public static class class_5303<E extends class_1309> {
        public class_4095<E> method_28335(Dynamic<?> dynamic) {
            return new class_4095<>();
        }
    }
}
