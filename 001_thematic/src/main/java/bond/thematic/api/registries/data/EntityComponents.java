/*
 * Declares four component keys in the thematic namespace. When the entrypoint runs, it tells the
 * component library which entity types carry each component and how to build it. Other code
 * reaches the components through these static keys.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.flight.FlightComponent;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

/**
 * The mod's entity components, attached by the "cardinal-components-entity" entrypoint.
 */
public class EntityComponents implements EntityComponentInitializer {
    /**
     * getOrCreate returns the key for each id, and other code uses these fields as the handles to
     * read each component off an entity.
     */
    public static final ComponentKey<AbilityStateComponent> ABILITY_STATE = ComponentRegistry.getOrCreate(new class_2960("thematic", "ability_state"), AbilityStateComponent.class);
    public static final ComponentKey<FlightComponent> FLIGHT = ComponentRegistry.getOrCreate(new class_2960("thematic", "flight"), FlightComponent.class);
    public static final ComponentKey<SpeedComponent> SPEED = ComponentRegistry.getOrCreate(new class_2960("thematic", "speed"), SpeedComponent.class);
    public static final ComponentKey<WaveSpawnerEntityComponent> WAVE_SPAWNER_ENTITY = ComponentRegistry.getOrCreate(new class_2960("thematic", "wave_spawner_entity"), WaveSpawnerEntityComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // Every living entity, mobs as well as players, gets its own empty ability state.
        registry.registerFor(class_1309.class, ABILITY_STATE, entity -> new AbilityStateComponent());
        // Flight and speed attach only to players. NEVER_COPY means that after a respawn the new
        // player entity starts with fresh components instead of the old state.
        registry.registerForPlayers(FLIGHT, FlightComponent::new, RespawnCopyStrategy.NEVER_COPY);
        registry.registerForPlayers(SPEED, player -> new SpeedComponent(), RespawnCopyStrategy.NEVER_COPY);
        // Only class_1308 entities carry the spawner marker, and each one starts with no spawner
        // position.
        registry.registerFor(class_1308.class, WAVE_SPAWNER_ENTITY, mob -> new WaveSpawnerEntityComponent());
    }
}
