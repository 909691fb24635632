/*
 * Gives a gun entity the AA12 item: the shortest range here at 12, with 7 low-damage projectiles
 * per volley. Sighting time, volleys before retreat, between-volley cooldown, fight tasks and
 * firing are all left to AbstractGunCriminalEntity.
 */
package bond.thematic.mod.entity.living.criminal;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;

/**
 * Aggressive shotgunner — wide pellet spread, close range.
 */
public class ShotgunCriminalEntity extends AbstractGunCriminalEntity {

    public ShotgunCriminalEntity(class_1299<? extends ShotgunCriminalEntity> type, class_1937 level) {
        // A fixed item, so the fire sound override below can return one sound unconditionally.
        super(type, level, new class_1799(GunRegistry.AA12.get()));
    }

    @Override
    protected double getGunAttackRange() {
        return 12.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 13;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 28;
    }

    @Override
    protected int getPelletCount() {
        // At 7, this is the only projectile count above 1 set in these classes.
        return 7;
    }

    @Override
    protected float getPelletDamageModifier() {
        // Applied per pellet: 7 × 0.22 gives 1.54 if every pellet lands.
        return 0.22F;
    }

    @Override
    protected float getPelletSpeed() {
        return 2.8F;
    }

    @Override
    protected float getPelletSpread() {
        // At 0.145, this is close to the grenade's 0.15 and is wide enough to scatter the 7
        // pellets.
        return 0.145F;
    }

    @Override
    protected class_3414 getFireSound() {
        return SoundRegistry.AA12.get();
    }
}
