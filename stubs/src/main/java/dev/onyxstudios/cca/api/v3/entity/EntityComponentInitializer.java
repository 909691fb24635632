// Stand-in for Cardinal Components API (the host's component library): only what the mod calls.
// Called by the launcher for each "cardinal-components-entity" entrypoint, before the main ones.
package dev.onyxstudios.cca.api.v3.entity;

public interface EntityComponentInitializer {
    void registerEntityComponentFactories(EntityComponentFactoryRegistry registry);
}
