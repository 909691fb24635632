/*
 * The oven's kitchen handler, which the OVEN type's factory builds over a new three-slot inventory
 * of its own.
 */
package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1277;
import net.minecraft.class_1661;

public class OvenScreenHandler extends KitchenScreenHandler {
    public OvenScreenHandler(int syncId, class_1661 playerInventory) {
        super(ThematicScreenHandlers.OVEN, syncId, playerInventory, new class_1277(3));
    }
}
