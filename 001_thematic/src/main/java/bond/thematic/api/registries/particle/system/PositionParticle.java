/*
 * Immutable double x, y, z triple with equality generated over all three.
 */
package bond.thematic.api.registries.particle.system;

public record PositionParticle(double x, double y, double z) {}
