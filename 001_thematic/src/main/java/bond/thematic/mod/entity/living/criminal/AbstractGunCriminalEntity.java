package bond.thematic.mod.entity.living.criminal;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4140;
import net.minecraft.class_4142;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.util.BrainUtils;

/**
 * A criminal with a gun in its main hand. The subclasses give the gun's numbers; this class fires
 * it. With its target alive, within getGunAttackRange and in a clear shot, it stops, raises its
 * arm for getGunArmRaiseTicks, sights for getGunFirstVolleySightingTicks before the first volley,
 * then fires volleys getBetweenVolleyCooldownTicks apart. After getVolleysBeforeRetreat volleys it
 * calls retreatFromTarget and holds fire for getGunCooldownTicks. Losing the shot lowers the arm.
 * <p>
 * The firing runs in the mob tick, after the brain, so it works whatever getFightTasks a subclass
 * gives; the fight tasks only walk it into a shot.
 */
public abstract class AbstractGunCriminalEntity extends AbstractBaseHumanEntity {
    private static final double RETREAT_DISTANCE = 8.0;

    protected class_1799 equippedGun;
    private int armRaisedTicks = 0;
    private int sightedTicks = 0;
    private int volleyWait = 0;
    private int volleysFired = 0;
    private int cooldown = 0;

    protected AbstractGunCriminalEntity(class_1299<? extends AbstractGunCriminalEntity> type, class_1937 level, class_1799 gun) {
        super(type, level);
        this.equippedGun = gun;
        method_5673(class_1304.field_6173, gun);
    }

    /**
     * The base human's, with an 80-block follow range so that even the sniper notices a target
     * beyond its range and walks toward it.
     */
    public static class_5132.class_5133 createGunCriminalAttributes() {
        return createBaseHumanAttributes().method_26868(class_5134.field_23717, 80.0);
    }

    protected abstract double getGunAttackRange();

    protected abstract int getGunArmRaiseTicks();

    protected int getGunFirstVolleySightingTicks() {
        return 5;
    }

    protected abstract int getGunCooldownTicks();

    protected int getVolleysBeforeRetreat() {
        return 3;
    }

    protected int getBetweenVolleyCooldownTicks() {
        return 10;
    }

    protected int getPelletCount() {
        return 1;
    }

    protected abstract float getPelletDamageModifier();

    protected abstract float getPelletSpeed();

    protected abstract float getPelletSpread();

    protected class_3414 getFireSound() {
        return SoundRegistry.M16A1.get();
    }

    protected float getChaseSpeedMod(AbstractBaseHumanEntity entity, class_1309 target) {
        return 1.0F;
    }

    protected float getChaseSpeedModFar(AbstractBaseHumanEntity entity, class_1309 target) {
        return 1.2F;
    }

    /**
     * Whether the gun arm is up (raising, sighting or firing), for the arm pose.
     */
    public boolean isAiming() {
        return armRaisedTicks > 0;
    }

    /**
     * True when no block stands between the two eye positions and no other living entity is on
     * that line, so a teammate is never shot through.
     */
    protected boolean hasClearShot(class_1309 target) {
        if (!method_6057(target)) return false;
        class_243 from = method_33571();
        class_243 to = target.method_33571();
        class_238 line = new class_238(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350).method_1014(0.5);
        return method_37908().method_8390(class_1309.class, line,
                e -> e != this && e != target && e.method_5829().method_992(from, to).isPresent()).isEmpty();
    }

    private boolean inShot(class_1309 target) {
        double range = getGunAttackRange();
        return target != null && target.method_5805() && method_5858(target) <= range * range && hasClearShot(target);
    }

    /**
     * Fires getPelletCount pellets from just below the eyes toward the target's eyes, each at
     * getPelletSpeed, scattered by getPelletSpread and with getPelletDamageModifier as its base
     * damage, then plays the fire sound once.
     */
    protected void fireGunVolleyAt(class_1309 target) {
        class_243 origin = method_33571();
        class_243 direction = target.method_33571().method_1020(origin).method_1029();
        class_5819 random = method_6051();
        float spread = getPelletSpread();
        for (int i = 0; i < getPelletCount(); i++) {
            ThematicPersistentProjectileEntity pellet = new ThematicPersistentProjectileEntity(ThematicEntities.BULLET, method_37908(), this);
            pellet.method_7438(getPelletDamageModifier());
            pellet.method_5814(origin.field_1352, origin.field_1351 - 0.1, origin.field_1350);
            pellet.method_18799(direction.method_1031(random.method_43059() * spread, random.method_43059() * spread, random.method_43059() * spread)
                    .method_1029().method_1021(getPelletSpeed()));
            method_37908().method_8649(pellet);
        }
        method_37908().method_8396(null, method_24515(), getFireSound(), class_3419.field_15251, 1.0F, 1.0F);
    }

    /**
     * Walks 8 blocks straight away from the target, at the far chase speed.
     */
    protected void retreatFromTarget(class_1309 target) {
        class_243 away = method_19538().method_1020(target.method_19538());
        away = new class_243(away.field_1352, 0, away.field_1350).method_1029().method_1021(RETREAT_DISTANCE);
        BrainUtils.setMemory(this, class_4140.field_18445, new class_4142(method_19538().method_1019(away), getChaseSpeedModFar(this, target), 0));
    }

    /**
     * Drops a dead target or a teammate. Out of range or without a clear shot, and not cooling
     * down, it walks toward the target: at the far speed beyond range, else the near one.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>().invalidateIf((entity, target) -> method_5722(target)),
                new SetWalkTargetToAttackTarget<AbstractBaseHumanEntity>()
                        .speedMod((entity, target) -> entity.method_5739(target) > getGunAttackRange()
                                ? getChaseSpeedModFar(entity, target) : getChaseSpeedMod(entity, target))
                        .startCondition(entity -> cooldown == 0 && !inShot(entity.method_5968())));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        tickBrain(this);
        tickGun();
    }

    private void tickGun() {
        if (cooldown > 0) {
            cooldown--;
            return;
        }
        class_1309 target = method_5968();
        if (!inShot(target)) {
            armRaisedTicks = 0;
            sightedTicks = 0;
            return;
        }
        // In a shot: stand still to aim.
        BrainUtils.clearMemory(this, class_4140.field_18445);
        if (armRaisedTicks < getGunArmRaiseTicks()) {
            armRaisedTicks++;
            return;
        }
        if (volleysFired == 0 && sightedTicks < getGunFirstVolleySightingTicks()) {
            sightedTicks++;
            return;
        }
        if (volleyWait > 0) {
            volleyWait--;
            return;
        }
        fireGunVolleyAt(target);
        volleyWait = getBetweenVolleyCooldownTicks();
        if (++volleysFired >= getVolleysBeforeRetreat()) {
            retreatFromTarget(target);
            volleysFired = 0;
            volleyWait = 0;
            armRaisedTicks = 0;
            sightedTicks = 0;
            cooldown = getGunCooldownTicks();
        }
    }
}
