// Stand-in for Minecraft (the host game): only what the mod calls. Int provider: a whole number drawn from a random source.
package net.minecraft;

public abstract class class_6017 {
    public abstract int method_35008(class_5819 random);
}
