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
        class_5132 defaults = class_5135.method_26873(type);
        if (defaults != null && defaults.method_27310(class_5134.field_23716)) health = maxHealth = (float) defaults.value(class_5134.field_23716);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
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
        if (source.method_5529() instanceof class_1309 living && living != this) attacker = living;
        return true;
    }

    private class_1309 attacker;
    private final Map<class_1291, class_1293> effects = new java.util.LinkedHashMap<>();
    private class_4095<?> brain;
    public boolean field_6252;
    protected int field_6279;

    @SuppressWarnings("unchecked")
    public double method_26825(class_1320 attribute) {
        class_5132 defaults = class_5135.method_26873((class_1299<? extends class_1309>) type);
        return defaults == null ? attribute.method_6194() : defaults.value(attribute);
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public class_5819 method_6051() {
        return field_5974;
    }

    /** Adds the effect; a running one is replaced unless it is stronger. */
    public boolean method_6092(class_1293 effect) {
        class_1293 old = effects.get(effect.method_5579());
        if (old != null && old.method_5578() > effect.method_5578()) return false;
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return effects.containsKey(effect);
    }

    /** Line of sight: no block between the two eye positions. */
    public boolean method_6057(class_1297 other) {
        return world.raycastBlocks(method_33571(), other.method_33571()).method_17783() == class_239.class_240.field_1333;
    }

    /** The brain, made from the brain profile on first use. */
    public class_4095<?> method_18868() {
        if (brain == null) brain = method_28306().method_28335(null);
        return brain;
    }

    protected class_4095.class_5303<?> method_28306() {
        return new class_4095.class_5303<>();
    }

    /** Stand-in: the AI step of a living tick, on the server; mobs run theirs. */
    protected void tickAi() {
    }

    /** One tick: AI, status effects, burning, the arm swing, then falling and walking by velocity. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_5805()) return;
        if (!world.method_8608()) tickAi();
        effects.values().removeIf(effect -> !effect.method_5585(this));
        int fire = method_20802();
        if (fire > 0) {
            if (!method_5753() && fire % 20 == 0) method_5643(method_48923().onFire(), 1.0f);
            method_20803(fire - 1);
        }
        if (field_6252 && ++field_6279 >= 6) {
            field_6252 = false;
            field_6279 = 0;
        }
        class_243 v = method_18798();
        double newY = y + v.field_1351;
        class_2338 feet = class_2338.method_49638(new class_243(x, newY, z));
        // A fall of more than a block a tick lands on the highest block it passes.
        for (int by = (int) Math.floor(y) - 1; v.field_1351 <= 0 && by > feet.method_10264(); by--) {
            class_2338 passed = new class_2338(feet.method_10263(), by, feet.method_10260());
            if (world.blocksMovement(passed)) {
                feet = passed;
                break;
            }
        }
        onGround = v.field_1351 <= 0 && world.blocksMovement(feet);
        if (onGround) {
            newY = feet.method_10264() + 1;
            v = new class_243(v.field_1352, 0, v.field_1350);
        }
        method_5814(x + v.field_1352, newY, z + v.field_1350);
        double fall = method_5740() ? 0 : 0.08;
        method_18799(new class_243(v.field_1352 * 0.5, (v.field_1351 - fall) * 0.98, v.field_1350 * 0.5));
    }

    /**
     * The default of the mod's AbilityHitInject, which its LivingEntityMixin adds to every living
     * entity in the real game (mixins are not applied by the stand-in host).
     */
    public boolean thematic$canHit(class_1309 attacker) {
        return true;
    }

    public float field_6241;
    public float field_6283;

    /** Sets the body yaw. */
    public void method_5636(float bodyYaw) {
        field_6283 = bodyYaw;
    }
}
