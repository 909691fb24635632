package bond.thematic.mod.abilities;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The local player's wall run as its client draws it: whether the player runs along a wall, and
 * the body roll and pitch in degrees this tick and the last (the renderer interpolates between
 * them). Other players' wall runs come from EntityComponents.SPEED.
 */
@Environment(EnvType.CLIENT)
public final class WallRunAbility {
    public static boolean isWallRunning;
    public static float visualRoll;
    public static float visualPitch;
    public static float prevVisualRoll;
    public static float prevVisualPitch;

    private WallRunAbility() {
    }
}
