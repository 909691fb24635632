/*
 * Gives a gun entity one of three SMG items, rolled at construction, with close-range
 * sustained-fire numbers: range 14, 30 volleys before retreat and no extra between-volley wait.
 * getFireSound checks the held item so the sound matches whichever SMG was rolled. Fight tasks and
 * firing are inherited from AbstractGunCriminalEntity.
 */
package bond.thematic.mod.entity.living.criminal;

import bond.thematic.mod.Thematic;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;

/** Aggressive close-range SMG user — short engage distance, high volleys. */
public class SMGCriminalEntity extends AbstractGunCriminalEntity {

    public SMGCriminalEntity(class_1299<? extends SMGCriminalEntity> type, class_1937 level) {
        // Each entity rolls its own item, and getFireSound later reads that item back.
        super(type, level, randomSMG());
    }

    /**
     * Static because it runs inside the super(...) call, before the instance exists.
     */
    private static class_1799 randomSMG() {
        // Roll 0 gives VECTOR, roll 1 gives P90, and any other roll gives UMP45.
        int roll = Thematic.random.nextInt(3);
        if (roll == 0) {
            return new class_1799(GunRegistry.VECTOR.get());
        }
        if (roll == 1) {
            return new class_1799(GunRegistry.P90.get());
        }
        return new class_1799(GunRegistry.UMP45.get());
    }

    @Override
    protected double getGunAttackRange() {
        return 14.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 10;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        return 4;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 120;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        // At 30, this is second only to the LMG's 100.
        return 30;
    }

    @Override
    protected int getPelletCount() {
        return 1;
    }

    @Override
    protected int getBetweenVolleyCooldownTicks() {
        // Set to 0, as in the LMG class; the other classes here keep the inherited value.
        return 0;
    }

    @Override
    protected float getPelletDamageModifier() {
        return 0.65F;
    }

    @Override
    protected float getPelletSpeed() {
        return 3.2F;
    }

    @Override
    protected float getPelletSpread() {
        return 0.08F;
    }

    @Override
    protected class_3414 getFireSound() {
        // The equippedGun item from method_7909 is compared against the three candidates in
        // randomSMG, so each roll gets its matching sound.
        if (equippedGun.method_7909() == GunRegistry.VECTOR.get()) {
            return SoundRegistry.VECTOR.get();
        } else if (equippedGun.method_7909() == GunRegistry.P90.get()) {
            return SoundRegistry.P90.get();
        } else if (equippedGun.method_7909() == GunRegistry.UMP45.get()) {
            return SoundRegistry.UMP45.get();
        }
        // Any item outside the three checked ones uses the inherited fire sound.
        return super.getFireSound();
    }
}
