// Stand-in for Minecraft (the host game): only what the mod calls. Item.
package net.minecraft;

public class class_1792 {
    protected final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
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

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }

    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }
}
