// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
package dev.onyxstudios.cca.api.v3.component;

import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();

    private ComponentRegistry() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        return (ComponentKey<C>) KEYS.computeIfAbsent(id, key -> new ComponentKey<>(key));
    }
}
