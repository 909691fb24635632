/*
 * Offers a hook that receives the matrix stack, buffers, light, equip and swing progress, and the
 * arm being drawn. The result is the first registered listener's boolean alone, and later
 * listeners never run. With no listeners the result is false.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public interface HandRenderCallback {
    boolean interact(class_4587 stack, class_4597 consumers, int light, float equipProgress, float swingProgress, class_1306 arm);

    Event<HandRenderCallback> EVENT = EventFactory.createArrayBacked(HandRenderCallback.class, (listeners) -> (
			(stack, consumers, light, equipProgress, swingProgress, arm) -> {
				for (HandRenderCallback listener : listeners) {
                    return listener.interact(stack, consumers, light, equipProgress, swingProgress, arm);
				}

				return false;
			}
	));

}
