// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// An id must be declared by a loaded fabric.mod.json under "custom": {"cardinal-components": [...]}.
package dev.onyxstudios.cca.api.v3.component;

import com.google.gson.JsonPrimitive;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_2960;

import java.util.HashMap;
import java.util.Map;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new HashMap<>();

    private ComponentRegistry() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
        if (FabricLoaderImpl.INSTANCE.getModJsons().stream().map(json -> json.getAsJsonObject("custom"))
                .noneMatch(custom -> custom != null && custom.has("cardinal-components")
                        && custom.getAsJsonArray("cardinal-components").contains(new JsonPrimitive(id.toString())))) {
            throw new IllegalStateException(id + " was not registered through mod metadata or plugin");
        }
        return (ComponentKey<C>) KEYS.computeIfAbsent(id, key -> new ComponentKey<>(key));
    }
}
