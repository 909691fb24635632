// Stand-in for Minecraft (the host game): only what the mod calls. Entity render dispatcher
// (client): one renderer per entity type, made on first use: a player renderer for players, else
// from the factory registered through Fabric's EntityRendererRegistry (the stand-in knows no others).
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new ConcurrentHashMap<>();
    private final class_1007 playerRenderer = new class_1007(new class_5617.class_5618(), false);

    /** The renderer of the entity (a player's, or its type's), or null when it has none. */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_742) return (class_897<? super T>) (class_897<?>) playerRenderer;
        class_5617<?> factory = EntityRendererRegistry.getFactory(entity.type);
        return factory == null ? null : (class_897<? super T>) renderers.computeIfAbsent(entity.type, type -> factory.create(new class_5617.class_5618()));
    }
}
