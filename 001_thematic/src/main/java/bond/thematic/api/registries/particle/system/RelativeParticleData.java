/*
 * Immutable pairing of a particle type with an offset triple and a vector triple.
 */
package bond.thematic.api.registries.particle.system;

import net.minecraft.class_2394;

public record RelativeParticleData(
        class_2394 particleType,

        double relativeX,
        double relativeY,
        double relativeZ,

        double vectorX,
        double vectorY,
        double vectorZ
) {}
