package bond.thematic.api.flight;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.flight.FlightComponent;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_746;

/**
 * Detects flying players and keeps the flight tilt target in sync with the server.
 */
@Environment(EnvType.CLIENT)
public final class FlightPoseTracker {

    private FlightPoseTracker() {}

    // ---- Per-tick update --------------------------------------------------

    /**
     * Computes target tilt for this tick and sends it to the server when it changes.
     */
    public static void tick(class_746 player) {
        // A null player gets no tick. The component is not touched.
        if (player == null) return;

        float targetRoll = 0.0F;
        float targetPitch = 0.0F;

        // When not flying, the targets stay at zero, so leaving flight sends one final 0/0 update.
        if (isFlying(player)) {
            targetRoll = computeTargetRoll(player);
            targetPitch = computeTargetPitch(player);
        }

        FlightComponent c = EntityComponents.FLIGHT.get(player);
        // Only changes are sent. Exact float comparison holds because targets are only -18, 0 or
        // 18.
        if (targetRoll != c.getTargetRoll() || targetPitch != c.getTargetPitch()) {
            ThematicNetwork.THEMATIC_NETWORK.clientHandle()
                    .send(new FlightComponent.TargetTilt(targetRoll, targetPitch));
            // The local target is updated after sending, so the next tick compares against what
            // the server was last told.
            c.setTarget(targetRoll, targetPitch);
        }
    }

    private static float computeTargetRoll(class_746 player) {
        float roll = 0.0F;
        // Opposing keys cancel: holding both gives -18 + 18 = 0.
        if (player.field_3913.field_3908) roll -= FlightComponent.MAX_TILT;
        if (player.field_3913.field_3906) roll += FlightComponent.MAX_TILT;
        return roll;
    }

    private static float computeTargetPitch(class_746 player) {
        float pitch = 0.0F;
        if (player.field_3913.field_3910) pitch -= FlightComponent.MAX_TILT;
        if (player.field_3913.field_3909) pitch += FlightComponent.MAX_TILT;
        return pitch;
    }

    // ---- Shared predicate -------------------------------------------------

    /**
     * True when the player is airborne, not a spectator, not moving downward,
     * wears armor and has the flight ability active.
     */
    public static boolean isFlying(class_1657 player) {
        if (player.method_24828()) return false;
        if (player.method_7325()) return false;
        // Any downward velocity counts as not flying, so descending resets the tilt to zero.
        if (player.method_18798().field_1351 < 0.0D) return false;
        return ThematicHelper.getArmor(player) != null
                && AbilityUtils.hasAbility(player, "flight")
                && AbilityUtils.isActive(player, "flight");
    }

}
