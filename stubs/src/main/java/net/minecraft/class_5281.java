// Stand-in for Minecraft (the host game): only what the mod calls. Structure world access: what a feature reads and writes.
package net.minecraft;

public interface class_5281 extends class_4538 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    void method_39279(class_2338 pos, class_2248 block, int delay);

    int method_31607();
}
