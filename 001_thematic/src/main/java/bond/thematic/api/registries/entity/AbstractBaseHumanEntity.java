package bond.thematic.api.registries.entity;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.behaviour.OneRandomBehaviour;
import net.tslat.smartbrainlib.api.core.behaviour.custom.look.LookAtTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.misc.Idle;
import net.tslat.smartbrainlib.api.core.behaviour.custom.move.MoveToWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomWalkTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetWalkTargetToAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.InvalidateAttackTarget;
import net.tslat.smartbrainlib.api.core.behaviour.custom.target.TargetOrRetaliate;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.HurtBySensor;
import net.tslat.smartbrainlib.api.core.sensor.vanilla.NearbyPlayersSensor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A human-sized mob animated by GeckoLib and driven by a SmartBrainLib brain. By default it
 * targets players who are not on its team, or whoever hurts it, walks to its target and wanders
 * when idle.
 * <p>
 * Its mob tick (method_5958) does not tick the brain: each subclass ticks it once per tick from
 * its own method_5958, after super, so what the subclass does before (Grundy's tremor check) runs
 * on the same tick first.
 */
public abstract class AbstractBaseHumanEntity extends class_1314 implements GeoEntity, SmartBrainOwner<AbstractBaseHumanEntity> {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected AbstractBaseHumanEntity(class_1299<? extends AbstractBaseHumanEntity> type, class_1937 world) {
        super(type, world);
    }

    /**
     * 20 health, 0.25 speed, 3 attack damage and a 35-block follow range, which is also how far
     * its sensors reach.
     */
    public static class_5132.class_5133 createBaseHumanAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23717, 35.0);
    }

    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }

    @Override
    public List<ExtendedSensor<AbstractBaseHumanEntity>> getSensors() {
        return List.of(new NearbyPlayersSensor<>(), new HurtBySensor<>());
    }

    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getCoreTasks() {
        return BrainActivityGroup.coreTasks(new LookAtTarget<>().runFor(e -> 40), new MoveToWalkTarget<>());
    }

    /**
     * Targets a player or attacker not on its team; otherwise wanders or stands a while.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getIdleTasks() {
        return BrainActivityGroup.idleTasks(
                new TargetOrRetaliate<>().attackablePredicate(target -> target instanceof class_1657 && !method_5722(target)),
                new OneRandomBehaviour<>(
                        new SetRandomWalkTarget<>().speedModifier(0.8F),
                        new Idle<>().runFor(e -> 40)));
    }

    /**
     * Drops a dead target or a teammate; otherwise walks to it.
     */
    @Override
    public BrainActivityGroup<AbstractBaseHumanEntity> getFightTasks() {
        return BrainActivityGroup.fightTasks(
                new InvalidateAttackTarget<>().invalidateIf((entity, target) -> method_5722(target)),
                new SetWalkTargetToAttackTarget<>());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
