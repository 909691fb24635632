// Stand-in for Minecraft (the host game): only what the mod calls. Multiplayer screen, opened over a parent screen.
package net.minecraft;

public class class_500 extends class_437 {
    public final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43471("multiplayer.title"));
        this.parent = parent;
    }
}
