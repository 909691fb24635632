package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_3858;
import net.minecraft.class_3917;

/**
 * A kitchen appliance's furnace-style handler. The appliance keeps no inventory of its own, so
 * what is left in the slots goes back to the player on closing.
 */
public abstract class KitchenScreenHandler extends class_3858 {
    private final class_1263 inventory;

    protected KitchenScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(type, syncId, playerInventory, inventory);
        this.inventory = inventory;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.method_7607(player, inventory);
    }
}
