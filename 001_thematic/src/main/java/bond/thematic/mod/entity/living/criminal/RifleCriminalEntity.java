/*
 * Gives a gun entity one of three rifle items, picked once at construction, with mid-range
 * numbers: range 20, retreat after 8 volleys and spread 0.08. Because no fire sound is overridden,
 * the inherited getFireSound plays whichever rifle was rolled. Fight tasks and firing are
 * inherited as well.
 */
package bond.thematic.mod.entity.living.criminal;

import bond.thematic.mod.Thematic;

import com.vicmatskiv.pointblank.registry.GunRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * Rifleman; longer range; pulls back after several volleys.
 */
public class RifleCriminalEntity extends AbstractGunCriminalEntity {

    public RifleCriminalEntity(class_1299<? extends RifleCriminalEntity> type, class_1937 level) {
        // The item comes from a fresh roll for each constructed entity.
        super(type, level, randomRifle());
    }

    /**
     * Must be static because it is called inside the super(...) argument, where Java allows no
     * instance calls.
     */
    private static class_1799 randomRifle() {
        // nextInt(3) yields 0, 1 or 2. Roll 0 and roll 1 pick the first two items, and any other
        // value falls through to G3.
        int roll = Thematic.random.nextInt(3);
        if (roll == 0) {
            return new class_1799(GunRegistry.M16A1.get());
        }
        if (roll == 1) {
            return new class_1799(GunRegistry.HK416.get());
        }
        return new class_1799(GunRegistry.G3.get());
    }

    @Override
    protected double getGunAttackRange() {
        return 20.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 12;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        return 6;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 35;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        return 8;
    }

    @Override
    protected float getPelletDamageModifier() {
        return 0.35F;
    }

    @Override
    protected float getPelletSpeed() {
        // At 3.5, this is faster than the pistol and LMG (3.0) but slower than the sniper's 8.0.
        return 3.5F;
    }

    @Override
    protected float getPelletSpread() {
        return 0.08F;
    }
}
