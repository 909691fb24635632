package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Wall run, switched on and off like a toggle. While it is on, a player in the air, moving forward,
 * with a solid block directly at the left (side -1) or right (side 1) runs along that wall. The
 * server keeps the run in the player's SpeedComponent and syncs it. The local player's client keeps
 * its own run in the static fields below, which the player renderer reads: the body roll in degrees
 * eases toward -90 x side (the full tilt other players are drawn with) and back to 0 when the run
 * ends, with this tick's and the last tick's values for interpolation.
 */
public class WallRunAbility extends ThematicAbility implements IToggleAbility {
    /** How much of the way to its target the roll moves each tick. */
    private static final float EASE = 0.3F;

    public static boolean isWallRunning;
    public static float visualRoll;
    public static float visualPitch;
    public static float prevVisualRoll;
    public static float prevVisualPitch;

    public WallRunAbility(String abilityId) {
        super(abilityId, AbilityType.TOGGLE);
    }

    /** The server's tick: each player's run, synced when it changes. */
    public static void tickServer(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (EntityComponents.SPEED.get(player).setWallRun(wallSide(player))) EntityComponents.SPEED.sync(player);
        }
    }

    /** The client's tick: the local player's run and body roll. */
    public static void tickClient(class_310 client) {
        prevVisualRoll = visualRoll;
        prevVisualPitch = visualPitch;
        int side = client.field_1724 == null ? 0 : wallSide(client.field_1724);
        isWallRunning = side != 0;
        float target = 90.0F * -side;
        visualRoll = Math.abs(target - visualRoll) < 1.0F ? target : visualRoll + (target - visualRoll) * EASE;
    }

    /** The side of the wall the player runs along: -1 left, 1 right, 0 when not wall-running. */
    public static int wallSide(class_1657 player) {
        if (!AbilityUtils.isInstanceActive(player, WallRunAbility.class) || player.method_24828()) return 0;
        class_2382 facing = player.method_5735().method_10163();
        class_243 velocity = player.method_18798();
        if (velocity.field_1352 * facing.method_10263() + velocity.field_1350 * facing.method_10260() <= 0) return 0;
        class_2338 pos = player.method_24515();
        // The right of a facing (x, z) is (-z, x), its left (z, -x).
        if (player.method_37908().method_8320(pos.method_10069(facing.method_10260(), 0, -facing.method_10263())).method_51367()) return -1;
        if (player.method_37908().method_8320(pos.method_10069(-facing.method_10260(), 0, facing.method_10263())).method_51367()) return 1;
        return 0;
    }
}
