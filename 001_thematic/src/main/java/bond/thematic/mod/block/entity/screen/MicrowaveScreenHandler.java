/*
 * The microwave's kitchen handler, which the MICROWAVE type's factory builds over a new three-slot
 * inventory.
 */
package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1277;
import net.minecraft.class_1661;

public class MicrowaveScreenHandler extends KitchenScreenHandler {
    public MicrowaveScreenHandler(int syncId, class_1661 playerInventory) {
        super(ThematicScreenHandlers.MICROWAVE, syncId, playerInventory, new class_1277(3));
    }
}
