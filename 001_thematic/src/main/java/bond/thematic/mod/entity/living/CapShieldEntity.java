/*
 * Implements a thrown shield that chains between targets. On hitting a class_1309 other than its
 * owner, it applies BLEED and CRIPPLE, deals 8 damage and heads for the next candidate from
 * findNextTarget; a block hit aims it at a new candidate. The hitCounts map and the totalBounces
 * counter limit the chain. Once no candidate remains or the limit is reached, returnToOwner sets
 * isReturning. From then on method_5773 steers the shield toward the owner each tick and both hit
 * handlers do nothing. Within 1.5 of the owner, or when the owner is gone, the stack from
 * method_16943 is given back or dropped and the entity is removed.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CapShieldEntity extends  class_3857 implements GeoAnimatable {
    /**
     * Maps each struck target's method_5628 to its hit count. method_7454 and findNextTarget both
     * read it, so a target with MAX_HITS_PER_TARGET hits is neither damaged nor chosen again.
     * Nothing here clears it.
     */
    private final HashMap<Integer, Integer> hitCounts = new HashMap<>();
    private final int MAX_HITS_PER_TARGET = 3;
    /**
     * Only counted entity hits advance totalBounces; the block-hit retarget in method_24920 leaves
     * it unchanged.
     */
    private final int MAX_TOTAL_BOUNCES = 12;
    private int totalBounces = 0;
    /**
     * Nothing here sets this back to false. Once true, it switches method_5773 into homing and
     * makes both hit handlers return without acting.
     */
    private boolean isReturning = false;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Constructor for a throw: binds the CAP_SHIELD type and the owner, and stores the thrown
     * stack with method_16940.
     */
    public CapShieldEntity(class_1937 world, class_1309 owner,class_1799 stack) {
        super(ThematicEntities.CAP_SHIELD, owner, world);
        this.method_16940(stack);
    }

    /**
     * Leaves the owner unset, so method_24921 can be null; once returning, method_5773 handles
     * that by dropping the stack and removing the entity.
     */
    public CapShieldEntity(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8255; // Fallback item
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Homing runs on both sides; only the drop and the removal are limited to the !field_9236
        // branch.
        if (isReturning) {
            // With no owner, or one failing method_5805, the stack is dropped where the shield is
            // instead of homing.
            if (method_24921() == null || !method_24921().method_5805()) {
                if (!this.method_37908().field_9236) {
                    this.method_5775(method_16943());
                    this.method_31472();
                }


                // Returns on the field_9236 side too, so the homing code below never dereferences
                // a missing owner.
                return;
            }

            class_1297 owner = method_24921();

            // Aims 0.5 below the owner's method_33571 point; the direction is normalized, so the
            // speed is a fixed 1.5 at any distance.
            class_243 ownerPos = owner.method_33571().method_1023(0, 0.5, 0);
            class_243 direction = ownerPos.method_1020(this.method_19538()).method_1029();
            this.method_18799(direction.method_1021(1.5));
            this.field_6007 = true;
            this.field_6037 = true;

            // A player owner whose method_31548().method_7394 returns false gets the stack dropped
            // through method_5775; a non-player owner always gets a drop.
            if (this.method_5739(owner) < 1.5) {
                if (!this.method_37908().field_9236){
                if (owner instanceof class_1657 player) {
                    if (!player.method_31548().method_7394(method_16943())) {
                        this.method_5775(method_16943());
                    }
                } else {
                    this.method_5775(method_16943());
                }
                this.method_31472();
            }
        }
        }
    }

    private void returnToOwner() {
        this.isReturning = true;
        this.method_5875(true);
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // findNextTarget(null) excludes no last target, so the entity struck last can be picked
        // again while it is under the limit. Block retargets fly at 1.8, against 1.5 on the return
        // leg.
        if (!this.method_37908().field_9236 && !isReturning) {
            class_1309 nextTarget = findNextTarget(null);
            if (nextTarget != null) {
                class_243 targetPos = nextTarget.method_33571();
                class_243 direction = targetPos.method_1020(this.method_19538()).method_1029();
                this.method_18799(direction.method_1021(1.8));
                this.field_6007 = true;
                this.field_6037 = true;
            } else {
                returnToOwner();
            }
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (!this.method_37908().field_9236 && !isReturning) {
            // Contact with the owner is ignored; it neither counts a hit nor starts a return.
            if (entityHitResult.method_17782().equals(this.method_24921())) return;

            // A target already at the hit cap is flown through untouched.
            if (entityHitResult.method_17782() instanceof class_1309 target
                    && hitCounts.getOrDefault(target.method_5628(), 0) < MAX_HITS_PER_TARGET) {
                target.method_6092(new class_1293(ThematicStatusEffects.BLEED, 100, 2));
                target.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, 100, 1));
                // Both effects last 100 (amplifiers 2 and 1) and are applied before the 8.0
                // damage, whose source is built by method_48811 from this shield and its owner.
                target.method_5643(this.method_48923().method_48811(this, this.method_24921()), 8.0F);

                // Counted even if method_5643 refuses the damage, because its return value is not
                // checked.
                hitCounts.put(target.method_5628(), hitCounts.getOrDefault(target.method_5628(), 0) + 1);
                totalBounces++;

                // Example: the 12th counted hit makes totalBounces 12, skips retargeting and falls
                // through to returnToOwner; hits 1 to 11 try findNextTarget first.
                if (totalBounces < MAX_TOTAL_BOUNCES) {
                    class_1309 nextTarget = findNextTarget(target);
                    if (nextTarget != null) {
                        class_243 targetPos = nextTarget.method_33571();
                        class_243 direction = targetPos.method_1020(this.method_19538()).method_1029();
                        this.method_18799(direction.method_1021(1.8));
                        this.field_6007 = true;
                        this.field_6037 = true;
                        return; // Continue bouncing
                    }
                }

                // Reached when the limit is hit or when no candidate is left in range.
                returnToOwner();
            }
        }
    }

    /**
     * Scans method_5829 grown by 10 on every side and skips currentTarget, the owner, entities
     * failing method_5805 and any at the hit limit. It prefers the fewest hits and breaks ties by
     * the smallest method_5858 to this shield. Example: A with 1 hit close by and B with 0 hits
     * farther away gives B. Returns null when none qualify.
     */
    private class_1309 findNextTarget(class_1309 currentTarget) {
        double range = 10.0;
        List<class_1309> nearby = this.method_37908().method_8390(
                class_1309.class,
                this.method_5829().method_1014(range),
                entity -> entity != currentTarget && entity != this.method_24921() && entity.method_5805()
        );

        return nearby.stream()
                .filter(e -> hitCounts.getOrDefault(e.method_5628(), 0) < MAX_HITS_PER_TARGET)
                .min(Comparator.comparingInt((class_1309 e) -> hitCounts.getOrDefault(e.method_5628(), 0))
                        .thenComparingDouble(e -> e.method_5858(this)))
                .orElse(null);
    }

    /**
     * No controllers are registered and getTick returns 0, so nothing animates this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object object) {
        return 0;
    }
}
