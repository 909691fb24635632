// Stand-in for Minecraft (the host game): only what the mod calls. Abstract block: holds the block settings.
package net.minecraft;

public abstract class class_4970 {
    /** Block settings. */
    public static class class_2251 {
        boolean solid = true;

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** No collision: the block is not solid. */
        public class_2251 method_9634() {
            solid = false;
            return this;
        }
    }
}
