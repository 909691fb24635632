package bond.thematic.api.compat;

import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_630;
import net.minecraft.class_742;

/**
 * Hooks for running beside the Palladium mod.
 */
public final class PalladiumCompat {
    private PalladiumCompat() {
    }

    /**
     * Called where a suited player's first-person arm would be drawn, the vanilla arm having been
     * cancelled: the place for Palladium's first-person arm layers. Without Palladium there is
     * nothing to draw, and the suit's own arm is drawn by its armor renderer.
     */
    public static void renderFirstPersonPalladiumCompat(class_742 player, class_1799 stack, class_4587 matrices, class_4597 vertexConsumers,
                                                        int light, class_630 arm, boolean rightArm) {
    }
}
