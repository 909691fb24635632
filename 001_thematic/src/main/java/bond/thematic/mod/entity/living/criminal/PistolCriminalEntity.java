/*
 * Gives a gun entity the GLOCK18 item with short-range numbers: range 16, a raise of 8 and a
 * sighting of 3, a cooldown of 20 and retreat after 5 volleys. Projectile count, between-volley
 * cooldown, fight tasks and firing all come from AbstractGunCriminalEntity.
 */
package bond.thematic.mod.entity.living.criminal;

import com.vicmatskiv.pointblank.registry.GunRegistry;
import com.vicmatskiv.pointblank.registry.SoundRegistry;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3414;

/** Close-range pistol users. */
public class PistolCriminalEntity extends AbstractGunCriminalEntity {

    public PistolCriminalEntity(class_1299<? extends PistolCriminalEntity> type, class_1937 level) {
        // A fixed item, unlike the rifle, SMG and sniper classes, which roll one of three.
        super(type, level, new class_1799(GunRegistry.GLOCK18.get()));
    }

    @Override
    protected double getGunAttackRange() {
        return 16.0D;
    }

    @Override
    protected int getGunArmRaiseTicks() {
        return 8;
    }

    @Override
    protected int getGunFirstVolleySightingTicks() {
        // At 3, this is the shortest first-volley sighting of these classes.
        return 3;
    }

    @Override
    protected int getGunCooldownTicks() {
        return 20;
    }

    @Override
    protected int getVolleysBeforeRetreat() {
        return 5;
    }

    @Override
    protected float getPelletDamageModifier() {
        // At 0.25, this is the second-lowest modifier here, above only the shotgun's 0.22, which
        // is spread over 7 pellets.
        return 0.25F;
    }

    @Override
    protected float getPelletSpeed() {
        return 3.0F;
    }

    @Override
    protected float getPelletSpread() {
        return 0.12F;
    }

    @Override
    protected class_3414 getFireSound() {
        return SoundRegistry.GLOCK17.get();
    }
}
