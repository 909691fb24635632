// Stand-in for Minecraft (the host game): only what the mod calls. Abstract scoreboard team.
package net.minecraft;

public abstract class class_270 {
    public boolean method_1206(class_270 other) {
        return other == this;
    }
}
