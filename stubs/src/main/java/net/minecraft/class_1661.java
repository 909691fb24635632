// Stand-in for Minecraft (the host game): only what the mod calls. Player inventory: the 36 main slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public class_1661(class_1657 player) {
    }

    /** Puts the stack in the first empty slot; false when there is none. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int slot = field_7547.indexOf(class_1799.field_8037);
        if (slot < 0) return false;
        field_7547.set(slot, stack.method_7972());
        stack.method_7939(0);
        return true;
    }
}
