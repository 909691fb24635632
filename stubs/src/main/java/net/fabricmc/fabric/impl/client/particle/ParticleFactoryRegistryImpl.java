// Stand-in for Fabric API (the host's modding API): the client registry of particle factories by
// particle type behind ParticleFactoryRegistry.
package net.fabricmc.fabric.impl.client.particle;

import net.fabricmc.fabric.api.client.particle.v1.FabricSpriteProvider;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_707;

import java.util.HashMap;
import java.util.Map;

public final class ParticleFactoryRegistryImpl implements ParticleFactoryRegistry {
    public static final ParticleFactoryRegistryImpl INSTANCE = new ParticleFactoryRegistryImpl();
    private final Map<class_2396<?>, PendingParticleFactory<?>> factories = new HashMap<>();

    private ParticleFactoryRegistryImpl() {
    }

    /** A factory that needs the type's sprites; it is built once they are loaded. */
    @Override
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> constructor) {
        if (factories.putIfAbsent(type, constructor) != null) {
            throw new IllegalStateException("Particle factory already registered for " + type);
        }
    }

    /** Host side, as the particle manager does when sprites load: the type's factory, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> createFactory(class_2396<T> type, FabricSpriteProvider sprites) {
        PendingParticleFactory<T> pending = (PendingParticleFactory<T>) factories.get(type);
        return pending == null ? null : pending.create(sprites);
    }
}
