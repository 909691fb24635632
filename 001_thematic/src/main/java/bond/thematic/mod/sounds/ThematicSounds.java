/*
 * Names sound keys as string constants and passes a stream of sound definitions to
 * ThematicSoundRegistry.registerFromStream. Each constant holds only a key string, and registering
 * is done only through that registry call.
 */
package bond.thematic.mod.sounds;

import bond.thematic.api.registries.sound.ThematicSoundRegistry;

import java.io.InputStream;

import net.minecraft.class_3417;

public class ThematicSounds extends class_3417{

    public static final String ESCAPE = "escape";
    public static final String SENTINEL_COOP = "sentinel_coop";
    public static final String SENTINEL_DESTROY = "sentinel_destroy";
    public static final String SENTINEL_DIE = "sentinel_die";

    public static final String CANARY_CRY = "canary_cry";
    public static final String LOIS_SCREAM = "lois_scream";
    public static final String THUNDER_CLAP = "thunder_clap";

    /**
     * Constant names and their values differ in places: BOW holds "bow_draw", BEAM holds
     * "heat_vision", and CLAW_OUT and CLAW_IN hold "claw_open" and "claw_close". Callers get the
     * value, not the name.
     */
    public static final String BOW = "bow_draw";
    public static final String SUPER_BREATH = "super_breath";
    public static final String FROST_BREATH = "frost_breath";
    public static final String BEAM = "heat_vision";
    public static final String ICE_VISION = "ice_vision";

    public static final String CLAW_OUT = "claw_open";
    public static final String CLAW_IN = "claw_close";

    public static final String RUN_IN = "run_in";
    public static final String RUNNING = "running";

    public static final String WESTAR34_FIRE = "westar34_fire";
    public static final String DC15S_FIRE = "dc15s_fire";

    public static final String PEACEMAKERDEAGLE_FIRE = "peacemakerdeagle_fire";
    public static final String PEACEMAKERDEAGLE_RELOAD = "peacemakerdeagle_reload";

    public static final String JOKER_REVOLVER_FIRE = "joker_revolver_fire";
    public static final String JOKER_REVOLVER_RELOAD = "joker_revolver_reload";

    public static final String TOMMYGUN_FIRE = "tommygun_fire";
    public static final String TOMMYGUN_RELOAD = "tommygun_reload";

    public static final String PENGUINUMBRELLA_RELOAD = "penguinumbrella_reload";

    public static final String DC17_FIRE = "dc17_fire";

    public static final String EE3CARBINE_FIRE = "ee3carbine_fire";

    public static final String HULK_ROAR = "hulk_roar";

    public static final String SHIELD_THROW = "shield_throw";

    public static final String JAMES_BOND_ULT = "james_bond_ult";

    /**
     * The stream is handed on unchanged. This method neither reads nor closes it, so parsing and
     * closing happen in ThematicSoundRegistry or in the caller.
     */
    public static void registerDynamicSounds(InputStream stream){
        ThematicSoundRegistry.registerFromStream(stream);
    }
}
