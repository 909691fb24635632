// Stand-in for Minecraft (the host game): only what the mod calls. Brain: an entity's memory-driven AI, ticked by its owner (the stand-in's brain does nothing
// itself; SmartBrainLib's subclass runs sensors and behaviours).
package net.minecraft;

public class class_4095<E extends class_1309> {
    public void method_19542(class_3218 world, E entity) {
    }
}
