/*
 * Defines a large human entity driven by SmartBrainLib brain tasks and GeckoLib animations, with
 * bossBar showing method_6032 over method_6063. Each method_5958 call updates the bar and counts
 * tremorCooldown down. When the current target is alive and within TREMOR_RADIUS, the cooldown is
 * 0 and method_24828 holds, it fires performTremor, which hits nearby entities with damage falling
 * off linearly over distance. The brain targets anything but another GrundyEntity, wanders, and
 * melees with a wind_up animation. The cooldown is kept in NBT, and bossBar gains and loses
 * players through method_5837 and method_5742.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.entity.ThematicEntities;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_3213;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8111;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.behaviour.FirstApplicableBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.attack.AnimatableMeleeAttack;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.FloatToSurfaceOfFluid;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetPlayerLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.SetRandomLookTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyLivingEntitySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class GrundyEntity extends AbstractBaseHumanEntity {

    /**
     * Full damage at distance 0; performTremor scales it down linearly to nothing at
     * TREMOR_RADIUS.
     */
    private static final float TREMOR_DAMAGE = 12.0F;
    private static final double TREMOR_RADIUS = 9.0;
    /**
     * Counted in method_5958 calls; performTremor sets the cooldown to this value and each call
     * lowers it by one while it is positive.
     */
    private static final int TREMOR_COOLDOWN = 160;
    private static final RawAnimation WALK =
            RawAnimation.begin().thenLoop("brute.walk");
    private static final RawAnimation TREMOR =
            RawAnimation.begin().thenPlay("tremor");
    private static final RawAnimation WIND_UP =
            RawAnimation.begin().thenPlay("wind_up");

    /**
     * Created in the constructor with method_5476 as its title; its progress is refreshed on every
     * method_5958 call.
     */
    private final class_3213 bossBar;
    private int tremorCooldown = 0;

    public GrundyEntity(class_1937 world) {
        super(ThematicEntities.GRUNDY_ENTITY_TYPE, world);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        bossBar = (class_3213) new class_3213(method_5476(), class_1259.class_1260.field_5786, class_1259.class_1261.field_5795).method_5406(true);
    }

    public static class_5132.class_5133 createGrundyAttributes() {
        return AbstractBaseHumanEntity.createBaseHumanAttributes()
                .method_26868(class_5134.field_23716, 1000.0)
                .method_26868(class_5134.field_23719, 0.23)
                .method_26868(class_5134.field_23721, 20.0)
                .method_26868(class_5134.field_23724, 15.0)
                .method_26868(class_5134.field_23718, 0.9)
                .method_26868(class_5134.field_23717, 64.0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Loops WALK while the state reports movement and IDLE otherwise, with a transition time
        // of 0.
        controllers.add(new AnimationController<>(this, "movement", 0,
                state -> state.isMoving() ? state.setAndContinue(WALK) : state.setAndContinue(DefaultAnimations.IDLE)));

        // triggerAnim calls use the controller name "Attack", so they depend on this controller
        // carrying that name and on the tremor and wind_up animations added here.
        controllers.add(DefaultAnimations.genericAttackAnimation(this, DefaultAnimations.ATTACK_SWING)
                        .triggerableAnim("tremor", TREMOR)
                        .triggerableAnim("wind_up", WIND_UP));
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // Float division; e.g. method_6032 of 250 over method_6063 of 1000 gives progress 0.25.
        bossBar.method_5408(method_6032() / method_6063());
        // The decrement comes before the check below, so after performTremor sets 160, the next
        // tremor can fire 160 calls later at the earliest.
        if (tremorCooldown > 0) tremorCooldown--;

        class_1309 target = method_5968();
        if (target != null && target.method_5805()) {
            double distance = method_5739(target);
            // A missing target, or one failing method_5805, skips the tremor entirely; otherwise
            // it needs distance under 9, a zero cooldown and method_24828.
            if (distance < TREMOR_RADIUS && tremorCooldown == 0 && method_24828()) {
                performTremor();
            }
        }
        // tickBrain runs on every call, with or without a target, after the tremor check.
        tickBrain(this);
    }

    private void performTremor() {
        // The cooldown is set before the damage loop, so it applies even when nothing is hit.
        tremorCooldown = TREMOR_COOLDOWN;
        triggerAnim("Attack", "tremor");

        method_5783(class_3417.field_15152, 1.8f, 0.5f);

        // method_1009 grows the box by 9 on both horizontal axes but only by 2 vertically, so
        // entities more than 2 above or below its bounds are never considered, even within 9.
        class_238 box = method_5829().method_1009(TREMOR_RADIUS, 2.0, TREMOR_RADIUS);
        List<class_1309> targets = method_37908().method_8390(
                class_1309.class, box, e -> e != this && e.method_5805());

        for (class_1309 target : targets) {
            double dist = method_5739(target);
            // Linear falloff. At distance 3, scale is 1 - 3/9 ≈ 0.667, which gives 8.0 damage and
            // 1.267 as the middle component passed to method_5762; at distance 0, it gives 12.0
            // and 1.6.
            float scale = 1.0f - (float)(dist / TREMOR_RADIUS);
            // The box corners reach past the radius; those entities are out of range
            if (scale <= 0.0f) continue;
            // The push and the field_5909 effect (duration 60, amplifier 1) apply only when
            // method_5643 returns true.
            if (target.method_5643(method_48923().method_48812(this), TREMOR_DAMAGE * scale)) {
                target.method_5762(0, 0.6 + scale, 0);
                target.method_6092(new class_1293(class_1294.field_5909, 60, 1));
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Damage whose source matches field_42321 or field_42328 through method_49708 is cut to
        // 20%; e.g. 10 becomes 2.
        if (source.method_49708(class_8111.field_42321) || source.method_49708(class_8111.field_42328)) {
            amount *= 0.2f;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public List<ExtendedSensor<AbstractBaseHumanEntity>> getSensors() {
        return ObjectArrayList.of(
                new NearbyPlayersSensor(),
                new NearbyLivingEntitySensor(),
                new HurtBySensor()
        );
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getIdleTasks() {
        // FirstApplicableBehaviour tries targeting, then a player look target, then a random look
        // target. OneRandomBehaviour picks either a random walk (radius 15 and 7, speed 0.8) or
        // idling for a method_39332(30, 90) draw.
        return BrainActivityGroup.idleTasks(
                new FirstApplicableBehaviour<>(
                        new TargetOrRetaliate<>().attackablePredicate(e -> !(e instanceof GrundyEntity)),
                        new SetPlayerLookTarget<>(),
                        new SetRandomLookTarget<>()
                ),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().setRadius(15, 7).speedModifier(0.8f),
                        new Idle<AbstractBaseHumanEntity>().runFor(e -> e.method_6051().method_39332(30, 90))
                )
        );
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(
                new FloatToSurfaceOfFluid<>(),
                new LookAtTarget<AbstractBaseHumanEntity>().runFor(e -> e.method_6051().method_39332(40, 200)),
                new MoveToWalkTarget<>()
        );
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>()
                        .invalidateIf((e, t) -> t == null || !t.method_5805()),
                new SetWalkTargetToAttackTarget<>().speedMod((e, t) -> 1.1f),
                new AnimatableMeleeAttack<AbstractBaseHumanEntity>(15).whenStarting(e -> e.triggerAnim("Attack", "wind_up"))
        );
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Saved under TremorCooldown so a reloaded entity keeps its remaining wait; method_5749
        // reads the same key and gets 0 when it is absent.
        nbt.method_10569("TremorCooldown", tremorCooldown);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        tremorCooldown = nbt.method_10550("TremorCooldown");
    }

    @Override public boolean method_5810() { return false; }
    /**
     * bossBar gains the player in method_5837 and loses it in method_5742, each after the
     * superclass call.
     */
    @Override public void method_5837(class_3222 player) { super.method_5837(player); bossBar.method_14088(player); }
    @Override public void method_5742(class_3222 player) { super.method_5742(player); bossBar.method_14089(player); }
}
