package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Callback fired when something happens which modifies a block.
 */
@FunctionalInterface
public interface BlockModifyCallback {

	/**
	 * Returns the first listener result that is not PASS, or PASS if there is none.
	 */
	Event<BlockModifyCallback> EVENT = EventFactory.createArrayBacked(BlockModifyCallback.class, (listeners) -> ((world, player, pos) -> {
		// Listeners run in registration order, so an earlier listener's decision overrides any
		// later one.
		for (BlockModifyCallback listener : listeners) {
			class_1269 result = listener.allowModification(world, player, pos);

			// field_5811 is the PASS result. Any other value stops the loop and skips the
			// remaining listeners.
			if (result != class_1269.field_5811) {
				return result;
			}
		}

		return class_1269.field_5811;
	}));

	/**
	 * Called when a block is about to be modified.
	 *
	 * @param world  the world where the block is being modified
	 * @param player the player modifying the block
	 * @param pos    the position of the block
	 * @return PASS to leave the decision to other listeners, otherwise the result to use
	 */
	class_1269 allowModification(class_1937 world, class_1657 player, class_2338 pos);
}
