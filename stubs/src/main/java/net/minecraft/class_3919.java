// Stand-in for Minecraft (the host game): only what the mod calls. Property delegate over an int array (the stand-in keeps none).
package net.minecraft;

public class class_3919 implements class_3913 {
    public class_3919(int size) {
    }
}
