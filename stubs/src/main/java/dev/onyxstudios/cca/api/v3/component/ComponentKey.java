// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// Each provider (an entity) gets its component from the first factory registered for its class,
// made on first use and kept while the provider lives. Client and server share one JVM here, so
// sync has nothing to send.
package dev.onyxstudios.cca.api.v3.component;

import net.minecraft.class_2960;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final List<Map.Entry<Class<?>, Function<Object, ? extends C>>> factories = new ArrayList<>();
    private final Map<Object, C> instances = Collections.synchronizedMap(new WeakHashMap<>());

    ComponentKey(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T> void attach(Class<T> target, Function<? super T, ? extends C> factory) {
        factories.add(Map.entry(target, provider -> factory.apply((T) provider)));
    }

    public C getNullable(Object provider) {
        if (provider == null) return null;
        synchronized (instances) {
            C existing = instances.get(provider);
            if (existing != null) return existing;
            for (Map.Entry<Class<?>, Function<Object, ? extends C>> factory : factories) {
                if (factory.getKey().isInstance(provider)) {
                    C made = factory.getValue().apply(provider);
                    instances.put(provider, made);
                    return made;
                }
            }
        }
        return null;
    }

    public C get(Object provider) {
        C component = getNullable(provider);
        if (component == null) throw new NoSuchElementException(provider + " has no component " + id);
        return component;
    }

    public void sync(Object provider) {
    }
}
