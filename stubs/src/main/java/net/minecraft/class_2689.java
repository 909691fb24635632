// Stand-in for Minecraft (the host game): only what the mod calls. State manager: only its property builder.
package net.minecraft;

import java.util.List;

public class class_2689<O, S> {
    /** Collects a block's properties. */
    public static class class_2690<O, S> {
        private final List<class_2769<?>> properties;

        public class_2690(List<class_2769<?>> properties) {
            this.properties = properties;
        }

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }
    }
}
