/*
 * Provides PRE and POST events keyed on armor, its stack and the player, fired around rendering of
 * a block state. Each returns the first registered listener's boolean without calling the rest,
 * and returns false when none is registered.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface BlockStateRenderCallback {
    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player);

    /**
     * Gets invoked before a block state is rendered
     */
    Event<BlockStateRenderCallback> PRE = EventFactory.createArrayBacked(BlockStateRenderCallback.class, (listeners) -> (
			(armor, armorStack, player) -> {
				for (BlockStateRenderCallback listener : listeners) {
                    return listener.interact(armor, armorStack, player);
				}

				return false;
			}
	));

    /**
     * Gets invoked after a block state is rendered
     */
    Event<BlockStateRenderCallback> POST = EventFactory.createArrayBacked(BlockStateRenderCallback.class, (listeners) -> (
			(armor, armorStack, player) -> {
				for (BlockStateRenderCallback listener : listeners) {
                    // As in PRE, the return inside the loop stops after one listener.
                    return listener.interact(armor, armorStack, player);
				}

				return false;
			}
	));
}
