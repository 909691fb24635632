// Stand-in for Minecraft (the host game): only what the mod calls. Furnace-style screen handler over a three-slot inventory (input, fuel, output).
package net.minecraft;

public abstract class class_1720 extends class_1729<class_1263> {
    private final class_1263 inventory;

    protected class_1720(class_3917<?> type, class_3956<? extends class_1874> recipeType, class_5421 category, int syncId,
                         class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(type, syncId);
        this.inventory = inventory;
        method_7621(new class_1735(inventory, 0, 56, 17));
        method_7621(new class_1735(inventory, 1, 56, 53));
        method_7621(new class_1735(inventory, 2, 116, 35));
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return inventory.method_5443(player);
    }

    /** The stand-in moves nothing on a shift-click. */
    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }
}
