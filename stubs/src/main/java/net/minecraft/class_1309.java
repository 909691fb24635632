// Stand-in for Minecraft (the host game): only what the mod calls. Living entity: health and equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    protected final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    protected float health = 20f;
    protected float maxHealth = 20f;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6047() {
        return method_6118(class_1304.field_6173);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0f, Math.min(health, maxHealth));
    }

    public float method_6063() {
        return maxHealth;
    }

    public boolean method_29504() {
        return health <= 0f;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0f;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (world != null && world.method_8608() || method_29504() || amount <= 0f) return false;
        method_6033(health - amount);
        return true;
    }

    /** Line of sight: same world and no block on the straight line between the two eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != world) return false;
        class_243 from = new class_243(x, y + method_17682() * 0.85, z);
        class_243 to = new class_243(other.method_23317(), other.method_23318() + other.method_17682() * 0.85, other.method_23321());
        int steps = (int) Math.ceil(from.method_1022(to) * 4);
        for (int i = 1; i < steps; i++) {
            double t = (double) i / steps;
            class_2338 pos = new class_2338((int) Math.floor(from.field_1352 + (to.field_1352 - from.field_1352) * t),
                    (int) Math.floor(from.field_1351 + (to.field_1351 - from.field_1351) * t), (int) Math.floor(from.field_1350 + (to.field_1350 - from.field_1350) * t));
            if (world != null && !world.method_8320(pos).method_26215()) return false;
        }
        return true;
    }

    public float field_6241;
    public float field_6283;

    /** Sets the body yaw. */
    public void method_5636(float bodyYaw) {
        field_6283 = bodyYaw;
    }

    public boolean field_6252;
    /** Stand-in: the status effects on the entity (none are given by the stand-in's runs). */
    protected final java.util.Set<class_1291> effects = new java.util.HashSet<>();

    public boolean method_6059(class_1291 effect) {
        return effects.contains(effect);
    }
}
