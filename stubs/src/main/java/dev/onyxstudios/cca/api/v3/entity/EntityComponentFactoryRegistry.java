// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import net.minecraft.class_1297;
import net.minecraft.class_1657;

import java.util.function.Function;

public final class EntityComponentFactoryRegistry {
    public <E extends class_1297, C extends Component> void registerFor(Class<E> target, ComponentKey<? super C> key, Function<E, C> factory) {
        attach(key, target, factory);
    }

    public <C extends Component> void registerForPlayers(ComponentKey<? super C> key, Function<class_1657, C> factory, RespawnCopyStrategy<? super C> strategy) {
        attach(key, class_1657.class, factory);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void attach(ComponentKey key, Class<?> target, Function factory) {
        key.attach(target, factory);
    }
}
