// Stand-in for Minecraft (the host game): only what the mod calls. Player inventory: the 36 main
// slots and its player, whose equipment holds the armor slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
    public final class_1657 field_7546;
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** Armor by slot index: 0 feet, 1 legs, 2 chest, 3 head. */
    public class_1799 method_7372(int slot) {
        return field_7546.method_6118(ARMOR_SLOTS[slot]);
    }

    @Override
    public int method_5439() {
        return field_7547.size();
    }

    @Override
    public boolean method_5442() {
        return field_7547.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_7547.get(slot);
    }

    /** Stand-in: takes the whole stack. */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        return method_5441(slot);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return field_7547.set(slot, class_1799.field_8037);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_7547.set(slot, stack);
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        Collections.fill(field_7547, class_1799.field_8037);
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
