package bond.thematic.api.registries.data;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_2487;

/**
 * A player's wall run as other clients see it: whether the player runs along a wall, and on
 * which side (1 or -1; the renderer tilts the body 90 degrees toward it). Written on the server
 * and synced; the local player's own wall run is WallRunAbility's client state.
 */
public class SpeedComponent implements AutoSyncedComponent {
    private boolean wallRunning;
    private float wallRunDirection;

    public boolean isWallRunning() {
        return wallRunning;
    }

    public float getWallRunDirection() {
        return wallRunDirection;
    }

    /** Runs along a wall on this side (1 or -1), or stops (0); true when that changed the run. */
    public boolean setWallRun(int side) {
        if (wallRunning == (side != 0) && wallRunDirection == side) return false;
        wallRunning = side != 0;
        wallRunDirection = side;
        return true;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        wallRunning = tag.method_10577("WallRunning");
        wallRunDirection = Math.signum(tag.method_10583("WallRunDirection"));
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10556("WallRunning", wallRunning);
        tag.method_10548("WallRunDirection", wallRunDirection);
    }
}
