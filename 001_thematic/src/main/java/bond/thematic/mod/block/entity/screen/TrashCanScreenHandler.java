package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * One trash slot. Opening and closing tell the inventory, which is how a trash can's lid follows
 * its viewers.
 */
public class TrashCanScreenHandler extends class_1703 {
    private final class_1263 inventory;

    public TrashCanScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ThematicScreenHandlers.TRASH_CAN, syncId);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);
        this.method_7621(new class_1735(inventory, 0, 80, 20));
    }

    public class_1263 getInventory() {
        return inventory;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /**
     * The trash slot is the only one, so a shift-click moves nothing.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        inventory.method_5432(player);
    }
}
