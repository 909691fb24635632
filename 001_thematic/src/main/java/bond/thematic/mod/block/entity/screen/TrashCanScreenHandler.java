package bond.thematic.mod.block.entity.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * One trash slot over the player's inventory and hotbar, laid out as the hopper screen draws them.
 * Opening and closing tell the inventory, which is how a trash can's lid follows its viewers.
 */
public class TrashCanScreenHandler extends class_1703 {
    private final class_1263 inventory;

    public TrashCanScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ThematicScreenHandlers.TRASH_CAN, syncId);
        this.inventory = inventory;
        inventory.method_5435(playerInventory.field_7546);
        this.method_7621(new class_1735(inventory, 0, 80, 20));
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(playerInventory, column + row * 9 + 9, 8 + column * 18, 51 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(playerInventory, column, 8 + column * 18, 109));
        }
    }

    public class_1263 getInventory() {
        return inventory;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /**
     * A shift-click moves a stack of the player's into the trash slot, which destroys it; the trash
     * slot itself never holds anything to move.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 moved = slot.method_7677().method_7972();
        if (index == 0 || !this.method_7616(slot.method_7677(), 0, 1, false)) {
            return class_1799.field_8037;
        }
        slot.method_7673(class_1799.field_8037);
        return moved;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        inventory.method_5432(player);
    }
}
