// Stand-in for Minecraft (the host game): only what the mod calls. Registry key.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 id;

    private class_5321(class_2960 id) {
        this.id = id;
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(registry);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
