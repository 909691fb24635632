package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * A launched grenade. Asked to explode on impact, it explodes where it first hits an entity (after
 * the direct hit) or a block. Otherwise it bounces off entities, lies where it lands, and explodes
 * when its 60-tick fuse runs out.
 */
public class GrenadeAbstractEntity extends ThematicPersistentProjectileEntity {
    private static final int FUSE_TICKS = 60;
    private boolean explodeOnImpact = false;

    public GrenadeAbstractEntity(class_1299<? extends GrenadeAbstractEntity> type, class_1937 world) {
        super(type, world);
    }

    public GrenadeAbstractEntity(class_1937 world, class_1309 owner) {
        this(ThematicEntities.GRENADE, world, owner);
    }

    protected GrenadeAbstractEntity(class_1299<? extends GrenadeAbstractEntity> type, class_1937 world, class_1309 owner) {
        super(type, world, owner);
    }

    public void setExplodeOnImpact(boolean explodeOnImpact) {
        this.explodeOnImpact = explodeOnImpact;
    }

    protected float getExplosionPower() {
        return 2.0F;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_31481() && field_6012 >= FUSE_TICKS) explode();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (!explodeOnImpact) {
            method_18799(method_18798().method_1021(-0.1));
            return;
        }
        super.method_7454(entityHitResult);
        explode();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if (explodeOnImpact) explode();
    }

    /**
     * Explodes here on the server, for the owner (the host credits a projectile's owner), and is gone.
     */
    protected void explode() {
        if (!method_37908().field_9236) {
            method_37908().method_8437(this, method_23317(), method_23318(), method_23321(), getExplosionPower(), class_1937.class_7867.field_40888);
        }
        method_31472();
    }
}
