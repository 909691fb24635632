// Stand-in for Fabric API (the host's modding API): only what the mod calls. Client registry of
// entity renderer factories by entity type.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new ConcurrentHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> entityRendererFactory) {
        FACTORIES.put(entityType, entityRendererFactory);
    }

    /** Host side, as the entity render dispatcher does when resources load: the factory registered for type, or null. */
    public static class_5617<?> getFactory(class_1299<?> type) {
        return FACTORIES.get(type);
    }
}
