/*
 * Sets up a long-range gun entity that rolls one of three sniper items at construction. It uses
 * range 64, long aim times, one volley before retreat and one fast, near-exact projectile. Its
 * getFightTasks has the same shape as the grenade and rocket versions, but a near chase modifier
 * of 0 means no speed is given inside range. retreatFromTarget is emptied so the entity does not
 * reposition. getFireSound reads the rolled item back to choose a matching sound.
 */
package bond.thematic.mod.entity.living.criminal;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.Thematic;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;

/**
 * Patient marksman — extreme range, long aim delay, holds position once in range.
 */
public class SniperCriminalEntity extends AbstractGunCriminalEntity {

    public SniperCriminalEntity(class_1299<? extends SniperCriminalEntity> type, class_1937 level) {
        // The sniper item is fixed at construction by randomSniper.
        super(type, level, randomSniper());
    }

    /**
     * Static because it is evaluated as the super(...) argument.
     */
    private static class_1799 randomSniper() {
        // Roll 0 gives WA2000, roll 1 gives C14, and any other roll gives XM3.
        int roll = Thematic.random.nextInt(3);
        if (roll == 0) {
            return new class_1799(GunRegistry.WA2000.get());
        }
        if (roll == 1) {
            return new class_1799(GunRegistry.C14.get());
        }
        return new class_1799(GunRegistry.XM3.get());
    }

    @Override
    protected double getGunAttackRange() {
        // At 64, this is twice the rocket launcher's 32, so the squared start threshold is 4096.
        return 64.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 35;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        // At 25 ticks of sighting plus 35 of arm raise, this is the slowest engagement of these
        // classes.
        return 25;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 140;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        return 1;
    }

    @Override
    protected int getPelletCount() {
        return 1;
    }

    @Override
    protected float getPelletDamageModifier() {
        return 10.0F;
    }

    @Override
    protected float getPelletSpeed() {
        return 8.0F;
    }

    @Override
    protected float getPelletSpread() {
        // At 0.005, the spread is less than a tenth of the next smallest, the rocket's 0.05.
        return 0.005F;
    }

    @Override
    protected float getChaseSpeedMod(AbstractBaseHumanEntity entity, class_1309 target) {
        // Returned by speedMod below whenever the distance is 64 or less, so a walk target set
        // inside range carries modifier 0.
        return 0.0F;
    }

    @Override
    protected float getChaseSpeedModFar(AbstractBaseHumanEntity entity, class_1309 target) {
        // This applies only beyond 64, where the start condition always lets walking begin.
        return 0.15F;
    }

    /**
     * The empty body replaces the inherited retreat behaviour entirely rather than adding to it.
     */
    @Override
    protected void retreatFromTarget(class_1309 target) {
        // snipers do not reposition
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        // Target invalidation matches the other gunners: null, failing method_5805, or passing
        // method_5722.
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>().invalidateIf((entity, target) -> target == null || !target.method_5805() || this.method_5722(target)),
                new SetWalkTargetToAttackTarget<AbstractBaseHumanEntity>().speedMod((entity, target) -> {
                    double distance = entity.method_5739(target);
                    // For example, a target at distance 70 takes 0.15 and a target at 50 takes 0.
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
                    double range = getGunAttackRange();
                    // Inside range without a clear shot, walking still starts, but speedMod gives
                    // it modifier 0.
                    return distanceSq > range * range || !hasClearShot(target);
                })
        );
    }

    @Override
    protected class_3414 getFireSound() {
        // The item from method_7909 picks the sound for whichever of the three randomSniper
        // results is held.
        if (equippedGun.method_7909() == GunRegistry.WA2000.get()) {
            return SoundRegistry.WA2000.get();
        } else if (equippedGun.method_7909() == GunRegistry.C14.get()) {
            return SoundRegistry.C14.get();
        } else if (equippedGun.method_7909() == GunRegistry.XM3.get()) {
            return SoundRegistry.XM3.get();
        }
        // Any other item gets the inherited sound.
        return super.getFireSound();
    }
}
