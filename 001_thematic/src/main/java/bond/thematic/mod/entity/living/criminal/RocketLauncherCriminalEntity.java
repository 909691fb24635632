/*
 * Sets up a gun entity with the SMAW item, which fires one MissileEntity per volley at long range.
 * The getters feed fixed numbers to AbstractGunCriminalEntity. getFightTasks drops null targets,
 * targets failing method_5805 and targets passing method_5722, and it walks toward the target only
 * when it is beyond 32 or hasClearShot fails. fireGunVolleyAt replaces the inherited shot: it
 * spawns the missile at eye offset, sends it straight along the aim direction and plays a sound.
 * Spread is never applied in that path.
 */
package bond.thematic.mod.entity.living.criminal;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.entity.living.MissileEntity;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

/**
 * Rocket launcher specialist; fires one missile per volley.
 */
public class RocketLauncherCriminalEntity extends AbstractGunCriminalEntity {

    public RocketLauncherCriminalEntity(class_1299<? extends RocketLauncherCriminalEntity> type, class_1937 level) {
        // The gun item is fixed here. fireGunVolleyAt only checks that it is non-empty and never
        // reads which item it is.
        super(type, level, new class_1799(GunRegistry.SMAW.get()));
    }

    @Override
    protected double getGunAttackRange() {
        return 32.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 20;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        return 15;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 80;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        // At 1, this matches the sniper and is the lowest value in these classes.
        return 1;
    }

    @Override
    protected int getPelletCount() {
        return 1;
    }

    @Override
    protected float getPelletDamageModifier() {
        // This becomes a MissileEntity constructor argument, not a per-pellet damage value.
        return 8.0F;
    }

    @Override
    protected float getPelletSpeed() {
        // At 1.2, this is the slowest projectile here, below the grenade's 1.8.
        return 1.2F;
    }

    @Override
    protected float getPelletSpread() {
        // fireGunVolleyAt does not use this value.
        return 0.05F;
    }

    @Override
    protected class_3414 getFireSound() {
        return SoundRegistry.SMAW_TURN.get();
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>().invalidateIf((entity, target) -> target == null || !target.method_5805() || this.method_5722(target)),
                new SetWalkTargetToAttackTarget<AbstractBaseHumanEntity>().speedMod((entity, target) -> {
                    // Beyond 32 the far chase modifier applies, and at 32 or closer the inherited
                    // near modifier applies.
                    double distance = entity.method_5739(target);
                    if (distance > getGunAttackRange()) {
                        return getChaseSpeedModFar(entity, target);
                    }
                    return getChaseSpeedMod(entity, target);
                }).startCondition(entity -> {
                    class_1309 target = entity.method_5968();
                    if (target == null) {
                        return false;
                    }
                    double distanceSq = entity.method_5858(target);
                    // With range 32 the squared threshold is 1024. A squared distance of 1100
                    // always triggers walking, while 900 triggers it only without a clear shot.
                    double range = getGunAttackRange();
                    return distanceSq > range * range || !hasClearShot(target);
                })
        );
    }

    @Override
    protected void fireGunVolleyAt(class_1309 target) {
        // An empty equippedGun ends the volley before any missile or sound.
        if (equippedGun.method_7960()) {
            return;
        }
        class_243 origin = this.method_33571();
        class_243 targetPos = target.method_33571();
        // The aim runs from this entity's method_33571 point to the target's, and method_1029 is
        // applied to the difference.
        class_243 baseDirection = targetPos.method_1020(origin).method_1029();

        // The damage modifier goes in at construction; this path sets no impact flag, unlike the
        // grenade path.
        MissileEntity missile = new MissileEntity(this.method_37908(), this, getPelletDamageModifier());
        missile.method_5814(origin.field_1352, origin.field_1351 - 0.1, origin.field_1350);
        float speed = getPelletSpeed();
        // The velocity is the direction scaled by 1.2, so (0.6, 0, 0.8) becomes (0.72, 0, 0.96).
        missile.method_18800(baseDirection.field_1352 * speed, baseDirection.field_1351 * speed, baseDirection.field_1350 * speed);
        // The missile is added to the world only after its position and velocity are set.
        this.method_37908().method_8649(missile);

        // Passes 1.0 and 1.0 as the final arguments, compared with the grenade launcher's 0.55 and
        // 1.0.
        this.method_37908().method_8396(null, this.method_24515(), getFireSound(), class_3419.field_15251, 1.0F, 1.0F);
    }
}
