// Stand-in for Minecraft (the host game): only what the mod calls. The game's feature flags.
package net.minecraft;

public class class_7701 {
    public static final class_7699 field_40182 = new class_7699();
}
