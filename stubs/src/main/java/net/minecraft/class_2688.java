// Stand-in for Minecraft (the host game): only what the mod calls. State: its owner's property values (only blocks own
// states here).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> values;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> values) {
        this.field_24739 = owner;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + field_24739);
        return (T) values.get(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("No property " + property + " in " + field_24739);
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        // Any value is stored, while the game throws for a value outside the property's values.
        changed.put(property, value);
        return (S) ((class_2248) field_24739).stateWith(changed);
    }
}
