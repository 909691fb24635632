// Stand-in for Minecraft (the host game): only what the mod calls. Entity attributes.
package net.minecraft;

public final class class_5134 {
    /**
     * Minecraft also bounds this attribute, max health from 1 to 1024.
     */
    public static final class_1320 field_23716 = new class_1320("attribute.name.generic.max_health", 20.0);
    public static final class_1320 field_23717 = new class_1320("attribute.name.generic.follow_range", 32.0);
    public static final class_1320 field_23718 = new class_1320("attribute.name.generic.knockback_resistance", 0.0);
    public static final class_1320 field_23719 = new class_1320("attribute.name.generic.movement_speed", 0.7);
    public static final class_1320 field_23721 = new class_1320("attribute.name.generic.attack_damage", 2.0);
    public static final class_1320 field_23724 = new class_1320("attribute.name.generic.armor", 0.0);

    private class_5134() {
    }
}
