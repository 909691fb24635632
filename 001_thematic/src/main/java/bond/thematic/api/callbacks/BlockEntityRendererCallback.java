/*
 * Declares two events, PRE and POST, around rendering of a block entity. They pass the armor, its
 * stack, the player, the block entity, the partial tick and the render buffers. Both combine
 * listeners the same way: the first registered listener's boolean is the result, and later
 * listeners are not called. With no listeners the result is false.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface BlockEntityRendererCallback {
    boolean interact(ThematicArmor armor, class_1799 armorStack, class_1657 player, class_2586 blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers);

    /**
     * Gets invoked before a block entity is rendered
     */
    Event<BlockEntityRendererCallback> PRE = EventFactory.createArrayBacked(BlockEntityRendererCallback.class, (listeners) -> (
			(armor, armorStack, player, blockEntity, tickDelta, matrices, vertexConsumers) -> {
				for (BlockEntityRendererCallback listener : listeners) {
                    // The return inside the loop stops after one listener, so any listeners
                    // registered after it never see the call.
                    return listener.interact(armor, armorStack, player, blockEntity, tickDelta, matrices, vertexConsumers);
				}

				return false;
			}
	));

    /**
     * Gets invoked after a block entity is rendered
     */
    Event<BlockEntityRendererCallback> POST = EventFactory.createArrayBacked(BlockEntityRendererCallback.class, (listeners) -> (
			(armor, armorStack, player, blockEntity, tickDelta, matrices, vertexConsumers) -> {
				for (BlockEntityRendererCallback listener : listeners) {
                    return listener.interact(armor, armorStack, player, blockEntity, tickDelta, matrices, vertexConsumers);
				}

				return false;
			}
	));
}
