// Stand-in for Minecraft (the host game): only what the mod calls. Particle types.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_11251 = new class_2400(false);

    public static final class_2400 field_11240 = new class_2400(false);
    public static final class_2400 field_11227 = new class_2400(false);
    public static final class_2400 field_11205 = new class_2400(false);
}
