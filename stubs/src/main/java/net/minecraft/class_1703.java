// Stand-in for Minecraft (the host game): only what the mod calls. Screen handler: its slots; closing it.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;
    private final class_3917<?> type;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    /** Stand-in: only a quick move (shift-click) is modelled: quickMove moves the slot's stack. */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        if (actionType == class_1713.field_7794) method_7601(player, slotIndex);
    }

    /** Stand-in: the whole stack goes into the first empty slot of the range, front to back (no merging). */
    protected boolean method_7616(class_1799 stack, int startIndex, int endIndex, boolean fromLast) {
        for (int i = startIndex; i < endIndex; i++) {
            class_1735 slot = field_7761.get(i);
            if (!stack.method_7960() && slot.method_7677().method_7960()) {
                slot.method_7673(stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    public void method_7595(class_1657 player) {
    }

    /** What is left in inventory drops at the player's feet. */
    protected void method_7607(class_1657 player, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5441(i);
            if (!stack.method_7960()) {
                player.method_37908().method_8649(new class_1542(player.method_37908(), player.method_23317(), player.method_23318(), player.method_23321(), stack));
            }
        }
    }
}
