/*
 * Defines a wearable item drawn through GeckoLib, whose armor renderer and item renderer are both
 * built on the gold_lasso asset. GeckoLib reaches them through the supplier made by makeRenderer,
 * which calls back into createRenderer for the render provider. No animation controllers are
 * registered. Both text-returning methods give the same fixed message telling the wearer to click
 * to break out.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.mod.item.weapons.client.BolaItemRenderer;
import bond.thematic.mod.item.weapons.client.BolaRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_572;
import net.minecraft.class_756;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BolaItem extends class_1738 implements GeoItem, StunItem {
    /**
     * Built by GeckoLib's makeRenderer from this item, which fills it via createRenderer below;
     * getRenderProvider hands out this same supplier.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    /**
     * One cache per item instance, made at construction and returned unchanged by
     * getAnimatableInstanceCache.
     */
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public BolaItem(class_1741 material, class_1738.class_8051 type, class_1792.class_1793 settings) {
        super(material, type, settings.method_7889(1).method_24359().method_7895(18));
    }

    /**
     * Left empty, so no controller exists to drive any animation on this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Both renderers are created once per provider object and reused for every call after
            // that.
            private final GeoArmorRenderer<?> armorRenderer = new BolaRenderer(class_2960.method_43902("thematic", "gold_lasso"));
            private final BolaItemRenderer itemRenderer = new BolaItemRenderer("gold_lasso");

            @Override
            @NotNull
            public class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack,
                                                                class_1304 equipmentSlot, class_572<class_1309> original) {
                // prepForRender must run before the renderer is returned, so the one shared
                // renderer draws for this entity, stack and slot rather than the previous
                // caller's.
                this.armorRenderer.prepForRender(livingEntity, itemStack, equipmentSlot, original);
                return this.armorRenderer;
            }

            @Override
            public class_756 getCustomRenderer() {
                return this.itemRenderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }

    /**
     * The text ignores the stack, so every copy shows the same message as method_7848 below.
     */
    @Override
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_30163("Bola'd (Click to break out!)");
    }

    @Override
    public class_2561 method_7848() {
        return class_2561.method_30163("Bola'd (Click to break out!)");
    }
}
