/*
 * Gives a gun entity the LAMG item, tuned for sustained fire: one fast projectile per volley, no
 * extra wait between volleys, 100 volleys before retreat and low chase modifiers. Every member is
 * a constant override of an AbstractGunCriminalEntity hook, and the fight tasks and firing path
 * stay inherited.
 */
package bond.thematic.mod.entity.living.criminal;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;

/** Suppressive LAMG volleys; moves slowly. */
public class LMGCriminalEntity extends AbstractGunCriminalEntity {

    public LMGCriminalEntity(class_1299<? extends LMGCriminalEntity> type, class_1937 level) {
        super(type, level, new class_1799(GunRegistry.LAMG.get()));
    }

    @Override
    protected double getGunAttackRange() {
        return 22.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 20;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        return 10;
    }

    @Override
    protected int getGunCooldownTicks() {
        // At 120, this matches the SMG and is beaten only by the sniper's 140.
        return 120;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        // At 100, this is the highest value in these classes, against 1 for the rocket and sniper
        // shooters.
        return 100;
    }

    @Override
    protected int getBetweenVolleyCooldownTicks() {
        // This is set to 0 here and in the SMG class, while every other class in these files keeps
        // the inherited value.
        return 0;
    }

    @Override
    protected int getPelletCount() {
        return 1;
    }

    @Override
    protected float getPelletDamageModifier() {
        return 1.15F;
    }

    @Override
    protected float getPelletSpeed() {
        return 3.0F;
    }

    @Override
    protected float getPelletSpread() {
        return 0.055F;
    }

    @Override
    protected float getChaseSpeedMod(AbstractBaseHumanEntity entity, class_1309 target) {
        // In the fight tasks written out in the grenade, rocket and sniper classes, this near
        // value applies within attack range and the far one applies beyond it.
        return 0.15F;
    }

    @Override
    protected float getChaseSpeedModFar(AbstractBaseHumanEntity entity, class_1309 target) {
        return 0.20F;
    }

    @Override
    protected class_3414 getFireSound() {
        return SoundRegistry.LAMG.get();
    }
}
