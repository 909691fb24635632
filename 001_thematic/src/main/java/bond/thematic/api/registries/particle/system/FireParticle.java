/*
 * Immutable fire settings holding height, radius, density and the particle type to use.
 */
package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;
import net.minecraft.class_2398;

public record FireParticle(float height, float radius, int density, class_2394 particleType) {
    /**
     * Three-argument form fills particleType with class_2398.field_11251.
     */
    public FireParticle(float height, float radius, int density) {
        this(height, radius, density, class_2398.field_11251);
    }
}
