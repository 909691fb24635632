// Stand-in for Minecraft (the host game): only what the mod calls. Player inventory: its player; its armor slots are the player's equipment.
package net.minecraft;

public class class_1661 {
    private static final class_1304[] ARMOR_SLOTS = {class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169};
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** Armor by slot index: 0 feet, 1 legs, 2 chest, 3 head. */
    public class_1799 method_7372(int slot) {
        return field_7546.method_6118(ARMOR_SLOTS[slot]);
    }
}
