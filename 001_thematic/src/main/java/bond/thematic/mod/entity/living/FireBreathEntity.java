/*
 * Implements a short-lived fire projectile. On the field_9236 side, each method_5773 call emits
 * five field_11240 particles, four with small random motion and one with none. On both sides, it
 * removes itself once field_6012 passes 70. Entity hits deal damage derived from current speed and
 * method_7448 and call method_20803(40) on targets not already passing method_5809, but only when
 * thematic$canHit allows the owner. Block hits stop it at the hit point, remove it on the
 * !field_9236 side, and may ignite the block through ThematicHelper.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.ThematicPersistentProjectileEntity;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class FireBreathEntity extends ThematicPersistentProjectileEntity {
    public FireBreathEntity(class_1299<? extends FireBreathEntity> entityType, class_1937 world) {
        super(entityType, world);
    }
    public FireBreathEntity(class_1937 world) {
        this(ThematicEntities.FIRE_BREATH_ENTITY_TYPE,world);
    }
    /**
     * Player constructor: sets the owner with method_7432 and the damage with method_7438, and
     * field_7572 to class_1666.field_7592.
     */
    public FireBreathEntity(class_1937 world, class_1657 playerEntity, float damage){
        super(ThematicEntities.FIRE_BREATH_ENTITY_TYPE,world);
        method_7432(playerEntity);
        method_7438(damage);
        field_7572=class_1665.class_1666.field_7592;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if(this.method_37908().field_9236){
            this.method_37908().method_8406(class_2398.field_11240,this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(),getRandomVel(), getRandomVel());
            this.method_37908().method_8406(class_2398.field_11240,this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(),getRandomVel(), getRandomVel());
            this.method_37908().method_8406(class_2398.field_11240,this.method_23317(), this.method_23318(), this.method_23321(),0,0,0);

            this.method_37908().method_8406(class_2398.field_11240,this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(),getRandomVel(), getRandomVel());
            this.method_37908().method_8406(class_2398.field_11240,this.method_23317(), this.method_23318(), this.method_23321(), getRandomVel(),getRandomVel(), getRandomVel());
        }
        // Removed on the first call where field_6012 exceeds 70, on either side.
        if(this.field_6012>70)
            this.method_31472();
    }

    /**
     * Returns a random magnitude scaled by 0.03 with a random sign. Example: a draw of 0.5 with
     * method_43056 false gives -0.015.
     */
    public double getRandomVel(){
        return field_5974.method_43056() ? field_5974.method_43058()*0.03 : -field_5974.method_43058()*0.03;

    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Example: speed 0.8 with method_7448 at 3.0 gives 2.4, inside the 0 to 4 clamp, before
        // method_15384 makes it an int; a product of 6.0 is clamped to 4.0 first. The value is
        // computed even when a check below then removes the entity.
        float speed =(float) this.method_18798().method_1033();
        int damage= class_3532.method_15384(class_3532.method_15350(speed * this.method_7448(),0.0,4.0));
        // A field_1333 result, or a missing entity or owner, removes the projectile without any
        // damage.
        if(entityHitResult.method_17783() == class_239.class_240.field_1333) {
            this.method_31472();
            return;
        }
        if(entityHitResult.method_17782() == null || this.method_24921() == null){
            this.method_31472();
            return;
        }

        if (entityHitResult.method_17782() instanceof class_1309 livingEntity) {
            // When thematic$canHit refuses, nothing happens and this method does not remove the
            // projectile.
            if(livingEntity.thematic$canHit((class_1309)this.method_24921())){
                livingEntity.method_5643(livingEntity.method_48923().method_48802((class_1657)this.method_24921()),damage);

            // method_20803(40) is applied only while method_5809 is false.
            if(!livingEntity.method_5809()){
                livingEntity.method_20803(40);
            }
            }
        }
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        // The offset runs from the current position to the exact hit point and becomes the motion.
        // The position is then pulled back 0.05 along it, so the entity stops just short of the
        // hit point.
        class_243 offset = blockHitResult.method_17784().method_1023(this.method_23317(), this.method_23318(), this.method_23321());
        this.method_18799(offset);
        class_243 pullBack = offset.method_1029().method_1021(0.05F);
        this.method_23327(this.method_23317() - pullBack.field_1352, this.method_23318() - pullBack.field_1351, this.method_23321() - pullBack.field_1350);
        this.field_7588 = true;
        this.field_7574 = 7;
        this.method_7439(false);
        this.method_7451((byte)0);
        // Removal and ignition run only on the !field_9236 side. Ignition needs a class_1657
        // owner, a passing ThematicHelper.canGrief, and field_10124 in the block above pos.
        if (!this.method_37908().field_9236){
            this.method_31472();

            class_2338 pos =blockHitResult.method_17777();
            if(method_24921() instanceof class_1657 player){
            if(ThematicHelper.canGrief(player,pos,false))
                if(player.method_37908().method_8320(pos.method_10069(0, 1, 0)).method_26204() == class_2246.field_10124)
                    ThematicHelper.igniteBlock(player,pos,blockHitResult,this.method_5770());
            }
        }
    }

    @Override
    protected class_1799 method_7445() {
        return new class_1799(class_1802.field_8162);
    }

    @Override
    public class_3414 method_7440() {
        return class_3417.field_27853;
    }
}
