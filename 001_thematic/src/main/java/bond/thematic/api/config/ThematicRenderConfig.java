package bond.thematic.api.config;

/**
 * Client render switches.
 */
public class ThematicRenderConfig {
    /**
     * When true, a particle keeps the light it read for its block and reuses it while it stays in
     * that block (ParticleBrightnessCacheMixin, which is not applied under Sodium or Embeddium).
     */
    public static boolean ENABLE_PARTICLE_LIGHT_CACHE = true;
}
