/*
 * Block item that GeckoLib draws with a ThematicBlockItemRenderer built from the identifier passed
 * in. GeoItem.makeRenderer produces the supplier that getRenderProvider returns, and that supplier
 * gets its RenderProvider through createRenderer. No animation controllers are registered. The
 * animatable cache is created per item instance.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.block.client.ThematicBlockItemRenderer;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicBlockItem extends class_1747 implements GeoItem {

    /**
     * GeckoLib supplier that gets its render provider by calling back into createRenderer on this
     * item.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    private final class_2248 block;
    private final class_2960 identifier;

    public ThematicBlockItem(class_2248 block, class_2960 identifier) {
        super(block, new class_1792.class_1793());
        this.block = block;
        this.identifier = identifier;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // Built when the provider is built, so each provider holds one renderer for this
            // item's identifier, which the constructor sets.
            private final ThematicBlockItemRenderer renderer = new ThematicBlockItemRenderer(identifier);

            @Override
            public class_756 getCustomRenderer() {
                return renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }

    /**
     * Left empty: no controllers are added, so no animations play on this item.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

}
