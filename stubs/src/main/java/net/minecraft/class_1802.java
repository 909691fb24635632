// Stand-in for Minecraft (the host game): only what the mod calls. Vanilla items the mod or the
// hero packs name (AIR, SHIELD, IRON_SWORD); class_7923 registers those the packs name.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8255 = new class_1792(new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8371 = new class_1792(new class_1792.class_1793().method_7889(1));

    private class_1802() {
    }
}
