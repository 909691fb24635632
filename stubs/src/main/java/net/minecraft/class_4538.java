// Stand-in for Minecraft (the host game): only what the mod calls. World view: what can be read of a world.
package net.minecraft;

public interface class_4538 extends class_1922 {
    class_6880<class_1959> method_23753(class_2338 pos);
}
