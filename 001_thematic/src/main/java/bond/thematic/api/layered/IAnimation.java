package bond.thematic.api.layered;

/**
 * One layer of a player's pose. Tracks are named "part.axis": parts such as "rightArm" or
 * "leftLeg", axes "pitch", "yaw", "roll" (radians) and "x", "y", "z" (pixels).
 */
public interface IAnimation {
    boolean isActive();

    /** Advances one client tick. */
    void tick();

    /** The track's value at tickDelta past the current tick, given the value of the layers below. */
    float get(String track, float tickDelta, float value);
}
