// Stand-in for Minecraft (the host game): only what the mod calls. Block-entity type (built from a factory and the blocks it serves).
package net.minecraft;

import com.mojang.datafixers.types.Type;

public class class_2591<T extends class_2586> {
    /** Block-entity factory. */
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }

    /** Builder. */
    public static final class class_2592<T extends class_2586> {
        public static <T extends class_2586> class_2592<T> method_20528(class_5559<? extends T> factory, class_2248... blocks) {
            return new class_2592<>();
        }

        /** The stand-in's blocks make their block entities themselves (class_2343), so nothing is kept. */
        public class_2591<T> method_11034(Type<?> dataFixerType) {
            return new class_2591<>();
        }
    }
}
