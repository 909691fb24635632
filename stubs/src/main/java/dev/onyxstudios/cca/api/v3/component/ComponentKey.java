// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// Each provider (an entity) gets its component from the first factory registered for its class,
// made on first use and kept while the provider lives. Sync writes a server entity's component into a
// packet that the client applies, on its thread, to its world's copy of the entity (the same network id).
package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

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
        class_310 client = class_310.method_1551();
        if (!(provider instanceof class_1297 entity) || !(entity.method_37908() instanceof class_3218 world) || client.field_1724 == null
                || !(get(provider) instanceof AutoSyncedComponent synced)) return;
        class_3222 recipient = world.method_8503().method_3760().method_14602(client.field_1724.method_5667());
        if (recipient == null || !synced.shouldSyncWith(recipient)) return;
        class_2540 buf = PacketByteBufs.create();
        synced.writeSyncPacket(buf, recipient);
        int id = entity.method_5628();
        client.execute(() -> {
            class_1297 copy = client.field_1687 == null ? null : client.field_1687.method_8469(id);
            if (copy != null && getNullable(copy) instanceof AutoSyncedComponent own) own.applySyncPacket(buf);
        });
    }
}
