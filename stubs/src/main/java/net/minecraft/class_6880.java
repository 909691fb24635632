// Stand-in for Minecraft (the host game): only what the mod calls. Registry entry.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> method_40223(T value) {
        return () -> value;
    }
}
