// Stand-in for Minecraft (the host game): only what the mod calls. Title screen.
package net.minecraft;

public class class_442 extends class_437 {
    public class_442() {
        super(class_2561.method_43471("narrator.screen.title"));
    }
}
