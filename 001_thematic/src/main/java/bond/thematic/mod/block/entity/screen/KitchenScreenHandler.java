package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1720;
import net.minecraft.class_3917;
import net.minecraft.class_3919;
import net.minecraft.class_3956;
import net.minecraft.class_5421;

/**
 * A kitchen appliance's furnace-style handler. The appliance keeps no inventory of its own, so
 * what is left in the slots goes back to the player on closing.
 */
public abstract class KitchenScreenHandler extends class_1720 {
    private final class_1263 inventory;

    protected KitchenScreenHandler(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(type, class_3956.field_17548, class_5421.field_25766, syncId, playerInventory, inventory, new class_3919(4));
        this.inventory = inventory;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.method_7607(player, inventory);
    }
}
