// Stand-in for Minecraft (the host game): only what the mod calls. Item.
package net.minecraft;

public class class_1792 implements class_1935 {
    protected final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public int method_7882() {
        return settings.maxCount;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Item settings. */
    public static class class_1793 {
        public int maxCount = 64;
        public int maxDamage;
        public boolean fireproof;

        /** Gives the item durability, which makes it one per stack. */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return method_7889(1);
        }

        public class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }

    public int method_7841() {
        return settings.maxDamage;
    }

    public boolean method_24358() {
        return settings.fireproof;
    }

    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        // An item missing from the stub's registry gets the key item.unregistered here, unlike
        // Minecraft, whose defaulted item registry gives it the default id and that id's key.
        return class_2561.method_43471(id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832());
    }

    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
    }
}
