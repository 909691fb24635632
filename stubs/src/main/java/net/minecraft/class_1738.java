// Stand-in for Minecraft (the host game): only what the mod calls. Armor item: an item worn in the slot of its armor type.
package net.minecraft;

public class class_1738 extends class_1792 {
    protected final class_1741 field_7881;
    protected final class_8051 field_41933;

    public class_1738(class_1741 material, class_8051 type, class_1792.class_1793 settings) {
        super(settings);
        this.field_7881 = material;
        this.field_41933 = type;
    }

    public class_8051 method_48398() {
        return field_41933;
    }

    /** Armor type: helmet, chestplate, leggings, boots, each with its equipment slot. */
    public enum class_8051 {
        field_41934(class_1304.field_6169), field_41935(class_1304.field_6174), field_41936(class_1304.field_6172), field_41937(class_1304.field_6166);

        private final class_1304 slot;

        class_8051(class_1304 slot) {
            this.slot = slot;
        }

        public class_1304 method_48399() {
            return slot;
        }
    }
}
