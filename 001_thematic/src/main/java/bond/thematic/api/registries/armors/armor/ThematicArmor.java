package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorModel;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.mod.abilities.AbilityRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A hero suit: a chestplate item loaded from a hero pack. It holds the suit's abilities (each its
 * own copy, remade when the ability registry changes), stats and their caps, fighting types,
 * attributes, cape and glider. GeckoLib animates it through the "ArmorAnimations" controller,
 * which plays what is triggered on it.
 */
public class ThematicArmor extends class_1738 implements GeoItem {
    public static final String CONTROLLER = "ArmorAnimations";
    private static final class_1741 SUIT_MATERIAL = new class_1741() {
    };

    private final String id;
    private final String collection;
    private final List<AbilityCodec> abilityCodecs;
    private final Map<Stat, Integer> stats;
    private final Map<Stat, Integer> maxStats;
    public final List<FIGHTING_TYPE> fightingTypes;
    private final List<AttributeCodec> attributes;
    private final class_2960 cape;
    private final class_2960 glider;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    private List<ThematicAbility> abilities;
    private int abilitiesVersion;

    public ThematicArmor(String id, String collection, List<AbilityCodec> abilities, Map<Stat, Integer> stats,
                         Map<Stat, Integer> maxStats, List<FIGHTING_TYPE> fightingTypes, List<AttributeCodec> attributes,
                         class_2960 cape, class_2960 glider) {
        super(SUIT_MATERIAL, class_8051.field_41935, new class_1792.class_1793().method_7889(1));
        this.id = id;
        this.collection = collection;
        this.abilityCodecs = List.copyOf(abilities);
        this.stats = Collections.unmodifiableMap(new LinkedHashMap<>(stats));
        this.maxStats = Collections.unmodifiableMap(new LinkedHashMap<>(maxStats));
        this.fightingTypes = List.copyOf(fightingTypes);
        this.attributes = List.copyOf(attributes);
        this.cape = cape;
        this.glider = glider;
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    public String getId() {
        return id;
    }

    public String getCollection() {
        return collection;
    }

    /** The abilities the registry knows among those the suit names, in the suit's order. */
    public synchronized List<ThematicAbility> getAbilities() {
        if (abilities == null || abilitiesVersion != AbilityRegistry.version()) {
            abilitiesVersion = AbilityRegistry.version();
            List<ThematicAbility> made = new ArrayList<>();
            for (AbilityCodec codec : abilityCodecs) {
                ThematicAbility ability = AbilityRegistry.create(codec);
                if (ability != null) made.add(ability);
            }
            abilities = List.copyOf(made);
        }
        return abilities;
    }

    public ThematicAbility getAbility(String abilityId) {
        for (ThematicAbility ability : getAbilities()) {
            if (ability.getId().equals(abilityId)) return ability;
        }
        return null;
    }

    public Map<Stat, Integer> getStats() {
        return stats;
    }

    /** Caps of the stats that have one. */
    public Map<Stat, Integer> getMaxStats() {
        return maxStats;
    }

    public List<AttributeCodec> getAttributes() {
        return attributes;
    }

    /** The cape's id, or null. */
    public class_2960 getCape() {
        return cape;
    }

    /** The glider's id, or null. */
    public class_2960 getGlider() {
        return glider;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(withSuitAnimations(new AnimationController<>(this, CONTROLLER, 0, state -> PlayState.STOP)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /** GeckoLib draws the worn suit with the suit's ThematicArmorRenderer (the original model until client start). */
    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            @Override
            public class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack,
                                                                class_1304 equipmentSlot, class_572<class_1309> original) {
                ThematicArmorRenderer renderer = ThematicArmorRenderer.get(ThematicArmor.this);
                if (renderer == null) return original;
                renderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return renderProvider;
    }

    public enum FIGHTING_TYPE {
        BRAWLER, MARTIAL_ARTIST, SWORDSMAN, MARKSMAN
    }

    /** Makes every suit animation (of the files under animations/armor/) triggerable by its name. */
    private static AnimationController<ThematicArmor> withSuitAnimations(AnimationController<ThematicArmor> controller) {
        GeckoLibCache.getBakedAnimations().forEach((file, baked) -> {
            if (!file.method_12832().startsWith(ThematicArmorModel.DEFAULT_ANIMATION_FOLDER)) return;
            baked.animations().keySet().forEach(name -> controller.triggerableAnim(name, RawAnimation.begin().thenPlay(name)));
        });
        return controller;
    }

    /**
     * Triggers an animation on the suit stack of that GeckoLib id; suit stacks animate at the
     * negated id, where the live animation editor finds them too.
     */
    public void triggerArmorAnim(class_1297 entity, long instanceId, String controllerName, String animName) {
        triggerAnim(entity, -instanceId, controllerName, animName);
    }
}
