/*
 * GeckoLib item renderer that draws a ThematicBlockItem with a block model located by the item's
 * identifier.
 */
package bond.thematic.api.registries.block.client;

import bond.thematic.api.registries.block.ThematicBlockItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedBlockGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ThematicBlockItemRenderer extends GeoItemRenderer<ThematicBlockItem> {

    /**
     * DefaultedBlockGeoModel works out its model, texture and animation paths from this
     * identifier, so those assets must exist under the matching names.
     */
    public ThematicBlockItemRenderer(class_2960 identifier) {
        super(new DefaultedBlockGeoModel(identifier));
    }

}
