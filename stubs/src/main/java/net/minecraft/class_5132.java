// Stand-in for Minecraft (the host game): only what the mod calls. Default attribute container of an entity type, built by its builder (build() and value() are
// the stand-in's names).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Map.copyOf(values);
    }

    public boolean method_27310(class_1320 attribute) {
        return values.containsKey(attribute);
    }

    public double value(class_1320 attribute) {
        return values.getOrDefault(attribute, attribute.method_6194());
    }

    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        public class_5133 method_26867(class_1320 attribute) {
            return method_26868(attribute, attribute.method_6194());
        }

        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        public class_5132 build() {
            return new class_5132(values);
        }
    }
}
