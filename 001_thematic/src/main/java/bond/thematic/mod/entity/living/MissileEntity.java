package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;

/**
 * A rocket: it flies straight, without gravity, and explodes on impact more strongly than a
 * grenade. The damage given is its direct hit's base damage.
 */
public class MissileEntity extends GrenadeAbstractEntity {
    public MissileEntity(class_1299<? extends MissileEntity> type, class_1937 world) {
        super(type, world);
    }

    public MissileEntity(class_1937 world, class_1309 owner, float damage) {
        super(ThematicEntities.MISSILE, world, owner);
        method_7438(damage);
        setExplodeOnImpact(true);
        method_5875(true);
    }

    @Override
    protected float getExplosionPower() {
        return 3.0F;
    }
}
