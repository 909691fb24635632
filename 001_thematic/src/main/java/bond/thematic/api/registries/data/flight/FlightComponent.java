package bond.thematic.api.registries.data.flight;

import bond.thematic.api.lib.network.PacketChannel;
import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3532;

/**
 * A flying player's body tilt, in degrees: the target roll and pitch its client asks for (its
 * movement keys), and the body angles that move toward them. Each change of target starts a
 * move of TRANSITION_TICKS ticks from the body angles at that moment, timed by the entity's age,
 * so every client that sees the player eases the same way once the target reaches it.
 */
public class FlightComponent implements AutoSyncedComponent {
    /** The largest tilt a client may ask for on either axis. */
    public static final float MAX_TILT = 18.0F;
    public static final int TRANSITION_TICKS = 5;

    private final class_1297 entity;
    private float targetRoll;
    private float targetPitch;
    private float fromRoll;
    private float fromPitch;
    private int changeAge;

    public FlightComponent(class_1297 entity) {
        this.entity = entity;
    }

    public float getTargetRoll() {
        return targetRoll;
    }

    public float getTargetPitch() {
        return targetPitch;
    }

    /** A new target; the body starts moving to it from where it is now. The same target changes nothing. */
    public void setTarget(float roll, float pitch) {
        if (roll == targetRoll && pitch == targetPitch) return;
        fromRoll = getBodyRoll(0.0F);
        fromPitch = getBodyPitch(0.0F);
        changeAge = entity.field_6012;
        targetRoll = roll;
        targetPitch = pitch;
    }

    public float getBodyRoll(float tickDelta) {
        return class_3532.method_16439(progress(tickDelta), fromRoll, targetRoll);
    }

    public float getBodyPitch(float tickDelta) {
        return class_3532.method_16439(progress(tickDelta), fromPitch, targetPitch);
    }

    /** How far the move has gone, 0 to 1, at this partial tick. */
    private float progress(float tickDelta) {
        float ticks = entity.field_6012 + tickDelta - changeAge;
        return Math.max(0.0F, Math.min(1.0F, ticks / TRANSITION_TICKS));
    }

    /** Other clients get the target; their body angles then move toward it. */
    @Override
    public void readFromNbt(class_2487 tag) {
        setTarget(tag.method_10583("TargetRoll"), tag.method_10583("TargetPitch"));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10548("TargetRoll", targetRoll);
        tag.method_10548("TargetPitch", targetPitch);
    }

    /**
     * Client to server: the sender's new tilt target. The server keeps it, within MAX_TILT on
     * either axis, on that player's component and syncs it to the clients that see the player.
     */
    public record TargetTilt(float targetRoll, float targetPitch) {
        public static void handle(TargetTilt message, PacketChannel.ServerAccess access) {
            class_1657 player = access.player();
            FlightComponent flight = EntityComponents.FLIGHT.get(player);
            flight.setTarget(clamp(message.targetRoll()), clamp(message.targetPitch()));
            EntityComponents.FLIGHT.sync(player);
        }

        /** A value a client may ask for: NaN gives 0. */
        private static float clamp(float value) {
            return Float.isNaN(value) ? 0.0F : Math.max(-MAX_TILT, Math.min(MAX_TILT, value));
        }
    }
}
