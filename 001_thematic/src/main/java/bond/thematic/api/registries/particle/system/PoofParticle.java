/*
 * Record with no components; it carries no data, and all instances are equal.
 */
package bond.thematic.api.registries.particle.system;

public record PoofParticle() {
}
