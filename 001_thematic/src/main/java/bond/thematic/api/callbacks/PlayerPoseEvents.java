package bond.thematic.api.callbacks;

import net.minecraft.class_1657;
import net.minecraft.class_4050;

/**
 * This class defines events related to player pose changes.
 */
public class PlayerPoseEvents {

    /**
     * Callback for when a player changes its pose.
     */
    public interface PoseChangeCallback {
        /**
         * Called when a player changes pose.
         * @param player The player whose pose has changed.
         * @param oldPose The old pose of the player.
         * @param newPose The new pose
         */
        void onPoseChange(class_1657 player, class_4050 oldPose, class_4050 newPose);
    }
}
