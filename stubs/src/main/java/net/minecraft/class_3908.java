// Stand-in for Minecraft (the host game): only what the mod calls. Named screen-handler factory.
package net.minecraft;

public interface class_3908 extends class_1270 {
    class_2561 method_5476();
}
