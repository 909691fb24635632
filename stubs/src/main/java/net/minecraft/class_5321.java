// Stand-in for Minecraft (the host game): only what the mod calls. Registry key: a typed identifier (member names the mod does not call are the stand-in's own).
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 value;

    private class_5321(class_2960 value) {
        this.value = value;
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(registry);
    }

    public static <T> class_5321<T> of(String id) {
        return new class_5321<>(new class_2960(id));
    }

    public class_2960 method_29177() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
