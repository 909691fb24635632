// Stand-in for Minecraft (the host game): only what the mod calls. Loot-context parameter set (the stand-in's tables read no parameters).
package net.minecraft;

public class class_8567 {
    /** Builder. */
    public static class class_8568 {
        public class_8568(class_3218 world) {
        }

        public <T> class_8568 method_51874(class_169<T> parameter, T value) {
            return this;
        }

        public class_8567 method_51875(class_176 type) {
            return new class_8567();
        }
    }
}
