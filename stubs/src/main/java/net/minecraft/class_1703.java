// Stand-in for Minecraft (the host game): only what the mod calls. Screen handler: its slots; closing it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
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
        field_7761.add(slot);
        return slot;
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
