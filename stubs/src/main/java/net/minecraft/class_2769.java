// Stand-in for Minecraft (the host game): only what the mod calls. Block-state property: a name and its values.
package net.minecraft;

import java.util.Collection;
import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected class_2769(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public Collection<T> method_11898() {
        return values;
    }

    @Override
    public String toString() {
        return name;
    }
}
