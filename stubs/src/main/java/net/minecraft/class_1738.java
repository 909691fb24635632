// Stand-in for Minecraft (the host game): only what the mod calls. Armor item: an item worn in the slot of its armor type.
package net.minecraft;

public class class_1738 extends class_1792 {
    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
    }

    /** Armor type: helmet, chestplate, leggings, boots. */
    public enum class_8051 {
        field_41934, field_41935, field_41936, field_41937
    }
}
